/*
 * Wraps several one-argument handlers in one function type, with mode picking which one runs; the
 * secondary constructor ignores its store and sets mode 1. Mode 0 is the completion handler that
 * PriorityDialogCoroutine attaches to the startup dialog job.
 */
package app.bootstrap

import android.os.Process
import android.view.View
import androidx.datastore.core.CorruptionException
import analytics.EventTracker as EventLogger
import app.links.ExternalLauncher
import strings.StringDecoder
import app.util.ViewStrings
import com.inmobi.media.f3_2
import com.inmobi.media.jm
import java.util.concurrent.CancellationException

class ResultHandler(val mode: Int) : (Any?) -> Any? {

    constructor(store: D6.f_2) : this(1)

    override fun invoke(o: Any?): Any? {
        return when (mode) {
            // Cancels a still-active pending job and clears both job fields, so a later run starts
            // empty; only failures other than cancellation call markHandled.
            0 -> {
                val e = o as Throwable?
                val job = DialogPriorityBusiness.pendingJob
                if (job != null && job.isActive) {
                    DialogPriorityBusiness.pendingJob?.cancel(CancellationException())
                }
                DialogPriorityBusiness.showJob = null
                DialogPriorityBusiness.pendingJob = null
                if (e != null && e !is CancellationException) {
                    StringDecoder.decode("", "")
                    e.toString()
                    DialogPriorityBusiness.markHandled()
                }
                Unit
            }
            1 -> {
                o as CorruptionException
                D6.f_2::class.simpleName
                Process.myPid()
                t0.a_2(true, 1)
            }
            2 -> {
                // Logs an event built from the view, then opens an external target using the
                // view's context.
                val view = o as View
                EventLogger.log(
                    S0.d_2.c("", "", ViewStrings.compose("", "", view, "", ""), "", ""),
                    StringDecoder.decode("", "")
                )
                ExternalLauncher.open(view.context, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                Unit
            }
            else -> jm.a(o as f3_2)
        }
    }
}
