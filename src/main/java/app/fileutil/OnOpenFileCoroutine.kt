/*
 * Opens a path in the player once the media library knows it. A known path can first open the
 * player screen and then loads the playlist through openFileCoroutine on IO. An unknown path is
 * either scanned, with OpenFileCallback reopening it afterwards, or reported as an error.
 */
package app.fileutil

import androidx.appcompat.app.AppCompatActivity
import app.dispatch6.MultiCallable
import app.dispatch6.ScanConsumer
import app.dispatch6.ScanErrorConsumer
import app.vallavex.VallaVexHandler
import mediaquery.MediaQueryHelper.getSongByPath
import app.nav.AppNavigator
import rx.RxHelpers
import app.schedulers.AppSchedulers
import io.reactivex.rxjava3.internal.operators.flowable.m_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun onOpenFileCoroutine(
    activity: AppCompatActivity,
    path: String,
    autoPlay: Boolean,
    isPlaylistFile: Boolean
) {
    // Only the lookup runs on IO. The navigation below stays on the caller's dispatcher, which is
    // the main one for lifecycleScope launches.
    if (!withContext(Dispatchers.IO) { getSongByPath(activity, path) != null }) {
        if (isPlaylistFile) {
            // The file is not in the library yet: scan it first, then open it from the callback.
            val callback = FileOpenHelper.OpenFileCallback(autoPlay, path)
            val source = MultiCallable(path, 0)
            val flowable = m_2(source)
            val disposable = RxHelpers.observeOnMain(
                flowable.subscribeOn(AppSchedulers.background()),
                "",
                ""
            ).subscribe(ScanConsumer(activity, callback), ScanErrorConsumer.INSTANCE)
            VallaVexHandler.register(activity, disposable)
        } else {
            FileOpenHelper.showFileError(activity, path)
        }
    } else {
        if (autoPlay) {
            AppNavigator.openPlayer(activity)
        }
        withContext(Dispatchers.IO) { openFileCoroutine(path) }
    }
}
