/*
 * Runs one of five tasks chosen by the type code, casting currentBase and baseAssistant to
 * whatever that task needs. Type 0 sends a crash report at the highest priority and then releases
 * a latch. Type 1 scrolls a settings screen so that a given view is centred, and type 2 runs a
 * wrapped task and passes on any failure. The remaining types forward both values to static
 * helpers.
 */
package app.dispatch2

import android.util.Log
import android.view.View
import com.google.android.datatransport.Priority
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.inmobi.media.Qm
import com.inmobi.media.tm
import com.inmobi.media.ub_2
import java.util.concurrent.CountDownLatch
import musicplayer.musicapp.playmusic.mp3player.ui.settings.SettingsFragment

class TaskRunnable(val type: Int, val currentBase: Any?, val baseAssistant: Any?) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val prompt = currentBase as A6.e_2
                val latch = baseAssistant as CountDownLatch

                try {
                    val request: M3.g_2<CrashlyticsReport> = prompt.h
                    val schedule = Priority.HIGHEST
                    if (request is P3.u_2) {
                        val context: P3.j_2 = request.a.e(schedule)
                        P3.v_2.a().d.a(context, 1)
                    } else if (Log.isLoggable(T3.a_2.b("ForcedSender"), 5)) {
                        String.format("Expected instance of `TransportImpl`, got `%s`.", request)
                    }
                } catch (e2: Exception) {
                }
                // The countDown sits after the try and catch, so a thread waiting on the latch is
                // released whether or not the send throws.
                latch.countDown()
            }

            1 -> {
                val views = currentBase as SettingsFragment
                val targetView = baseAssistant as View
                val scrollView = views.binding!!.scrollView
                val viewHeight: Int = scrollView.height

                // Scrolling is skipped when the scroll view has no height, but scrollJob is
                // cancelled in either case.
                if (viewHeight > 0) {
                    val scrollViewCoordinates = IntArray(2)
                    scrollView.getLocationInWindow(scrollViewCoordinates)
                    val childViewCoordinates = IntArray(2)
                    targetView.getLocationInWindow(childViewCoordinates)
                    val absoluteTop = childViewCoordinates[1] - scrollViewCoordinates[1]
                    // Center the target view inside the scroll view.
                    var targetTop: Int = scrollView.scrollY + absoluteTop - (viewHeight - targetView.height) / 2
                    // Clamping to 0 keeps the scroll from going above the top. For example, height
                    // 1000, scrollY 200, and a target 300 px below the scroll view that is 100 px
                    // tall give 200 + 300 - 450 = 50, so the view scrolls by 50 - 200 = -150.
                    if (targetTop < 0) targetTop = 0
                    val targetRight = 0
                    val targetBottom: Int = targetTop - scrollView.scrollY
                    // Using minus scrollX for dx returns any horizontal offset to 0.
                    scrollView.smoothScrollBy(targetRight - scrollView.scrollX, targetBottom)
                }
                views.scrollJob?.cancel(null)
            }

            2 -> {
                val task = currentBase as Runnable
                val handler = baseAssistant as o6.i_2.a
                try {
                    // If the task throws, the exception is passed to j on the handler's outer
                    // instance and then rethrown, so whoever runs this Runnable still sees the
                    // failure.
                    task.run()
                } catch (e: Exception) {
                    handler.`this$0`.j(e)
                    throw e
                }
            }

            3 -> Qm.a(currentBase as Qm?, baseAssistant as tm?)

            else -> ub_2.b(
                currentBase as ub_2?,
                baseAssistant as String?
            )
        }
    }
}
