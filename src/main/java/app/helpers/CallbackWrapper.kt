/*
 * Adapts one stored target to many callback interfaces. Each override except invoke casts target
 * to the one type it needs and forwards the call, so an instance only works for the interface
 * matching what it was built with. The two longer paths are analytics wiring and window insets.
 * Analytics wiring registers a listener and moves pending breadcrumbs into a new sink under the
 * proxy's lock. Window insets give the toolbar the top inset as padding and give the view the
 * larger of two bottom insets as its margin.
 */
package app.helpers

import analytics.AnalyticsProxy
import android.content.Intent
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import breadcrumbs.Breadcrumb
import channels.MessageChannel
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import connector.AnalyticsConnector
import app.functional.ValueConsumer
import deferred.DeferredValue
import deferred.ValueProvider
import events.EventLogger
import guard.SyncGuard
import handlers.ResultCallback
import androidx.core.view.OnApplyWindowInsetsListener as InsetsListener
import androidx.core.view.WindowInsetsCompat as WindowInsetsState
import intents.IntentTracker
import lambdas.NoArgCallback
import listeners.AnalyticsListener
import media.ListenerRegistry
import receivers.BlockingReceiver
import storage.StorageTask
import strings.StringDecoder
import support.BreadcrumbSink
import viewmodels.LoaderState
import wrappers.Handle
import java.util.Collections
import java.util.concurrent.TimeUnit
import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.LyricsEditActivity

class CallbackWrapper(@JvmField val target: Any?) :
    ListenerRegistry.ResolverCallback,
    OnCompleteListener<Any?>,
    SyncGuard.AdSourceListener,
    InsetsListener,
    DeferredValue.Handler,
    ValueConsumer<Any?>,
    OnSuccessListener<Any?>,
    MessageChannel.BinderListener {

    /**
     * Keeps only items as target; info is discarded.
     */
    constructor(info: CloudIndex.Info?, items: List<*>?) : this(items)

    /**
     * Treats value as a failure, prints its stack trace, then publishes an empty list through the
     * loader state so consumers receive no items instead of an error.
     */
    override fun accept(value: Any?) {
        val state = target as LoaderState
        (value as Throwable).printStackTrace()
        StringDecoder.decode("", "")
        state.resultConsumer.accept(Collections.EMPTY_LIST)
    }

    override fun execute(): Any? {
        return (target as StorageTask).perform()
    }

    override fun reply(value: Any?) {
        (target as NoArgCallback).invoke()
    }

    // Once a listener is registered, pending breadcrumbs are handed to the new sink
    override fun handle(input: ValueProvider) {
        val proxy = target as AnalyticsProxy
        Log.isLoggable("FirebaseCrashlytics", 3)
        val connector = input.get() as AnalyticsConnector
        val eventLogger = EventLogger(connector, 10)
        val listener = AnalyticsListener()
        // The first attempt registers under an empty name, and only a null handle leads to a
        // second attempt under crash. If both return null, the method ends without touching the
        // proxy.
        var handle: Handle? = connector.register("", listener)
        if (handle == null) {
            Log.isLoggable("FirebaseCrashlytics", 3)
            handle = connector.register("crash", listener)
        }
        if (handle != null) {
            Log.isLoggable("FirebaseCrashlytics", 3)
            val sink = BreadcrumbSink()
            val unit = TimeUnit.MILLISECONDS
            val receiver = BlockingReceiver(eventLogger)
            // The breadcrumb copy and the sink and receiver assignments on listener and proxy all
            // happen while holding the proxy's monitor, so code locking the same proxy sees either
            // the old state or the fully switched one.
            synchronized(proxy) {
                val pending = proxy.pending
                val size = pending.size
                var i = 0
                while (i < size) {
                    val o = pending[i]
                    i++
                    sink.add(o as Breadcrumb?)
                }
                listener.breadcrumbSink = sink
                listener.eventReceiver = receiver
                proxy.breadcrumbSink = sink
                proxy.eventReceiver = receiver
            }
            return
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsState): WindowInsetsState {
        val activity = target as LyricsEditActivity
        val companion = LyricsEditActivity.Companion
        val impl = insets
        // The toolbar receives only the top inset as padding; its left, right and bottom padding
        // are set to zero.
        val topInsets = impl.getInsets(1)
        activity.binding.toolbar.setPadding(0, topInsets.top, 0, 0)
        val navigationInsets = impl.getInsets(2)
        val keyboardInsets = impl.getInsets(8)
        // Example: a navigation bottom of 48 and a keyboard bottom of 300 give a margin of 300;
        // with the keyboard bottom at 0 the margin falls back to 48.
        val max = Math.max(navigationInsets.bottom, keyboardInsets.bottom)
        val layoutParams = view.layoutParams
        // Throws ClassCastException unless the view's layout params are ConstraintLayout params.
        val params: ViewGroup.MarginLayoutParams = layoutParams as ConstraintLayout.LayoutParams
        params.bottomMargin = max
        view.layoutParams = params
        return insets
    }

    override fun invoke(listener: Any?) {
        (listener as CloudIndex).javaClass
    }

    override fun onComplete(task: Task<Any?>) {
        // Runs for success and failure alike because the task is never read; target may be null.
        IntentTracker.complete(target as Intent?)
    }

    override fun onSuccess(result: Any?) {
        (target as ResultCallback).invoke(result)
    }

}
