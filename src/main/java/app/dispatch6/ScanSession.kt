/*
 * Holds process-wide scan and export state: decoded string keys, a lazily built preferences cache,
 * a weak handle to the current export dialog, and a callback wrapper. FragmentScanConsumer and
 * ScanConsumer both pass ScanCallbackWrapper to ExportDialog.create, so dialog events flow through
 * it to the real callback.
 */
package app.dispatch6

import android.content.Context
import android.net.Uri
import app.AppContextHolder
import app.export.ExportDialog
import app.vallavex.VallaVexHandler
import app.prefs2.CachedPreferences
import app.rx.toSingleResult
import app.share.ExportCallback
import app.storage.SongHandler
import app.functional.f_2
import io.reactivex.rxjava3.internal.operators.flowable.m_2
import strings.StringDecoder
import java.lang.ref.WeakReference

object ScanSession {

    val tag = StringDecoder.i("", "")
    val prefKey = StringDecoder.i("", "")
    val cacheKey = StringDecoder.i("", "")

    /**
     * Built on first access, so AppContextHolder.context must be set before anything reads cache.
     */
    val cache: CachedPreferences by lazy {
        CachedPreferences(
            AppContextHolder.context,
            "-lfGksi3",
            CachedPreferences.FLAG_BOTH
        )
    }

    var sessionRef: WeakReference<ExportDialog>? = null

    /**
     * Passes onClosed and onMediaPicked straight through; only onFilesShared is deferred.
     */
    class ScanCallbackWrapper(private val delegate: ExportCallback) : ExportCallback {

        override fun onClosed() {
            delegate.onClosed()
        }

        override fun onMediaPicked(value: Float, text: String?, uri: Uri?, enabled: Boolean) {
            delegate.onMediaPicked(value, text, uri, enabled)
        }

        override fun onFilesShared(context: Context?, diff: List<String>, result: List<Pair<String, Uri>>) {
            // Re-delivers the result on the scheduled thread once the background work completes
            val subscription = m_2(DispatchCallable(context, 0))
                .k(mb.a_2.a())
                .toSingleResult("", "")
                .g(
                    { _ -> delegate.onFilesShared(context, diff, result) },
                    ErrorLogConsumer
                )
            // The subscription is registered with VallaVexHandler against the same context.
            VallaVexHandler.register(context, subscription)
        }

        /**
         * Failures are only logged through SongHandler.logException; the delegate is not told.
         */
        object ErrorLogConsumer : f_2<Throwable> {
            override fun accept(e: Throwable) {
                SongHandler.logException("NTA=", "eOK5ZVdt", e)
            }
        }
    }
}
