/*
 * Shows at most one dialog when the app comes to the foreground, in priority order: the focus-lost
 * resume dialog, then the battery dialog, then the feedback prompt.
 */
package app.bootstrap

import android.app.Activity
import app.battery.BatteryOptimizationDialog
import app.dispatch8.DialogHelper
import app.ui.FocusLoseResumeDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class EnterForegroundShowCoroutine(private val activity: Activity) {
    suspend operator fun invoke() {
        // The focus check reads preferences, so it runs on the IO dispatcher before any dialog is
        // chosen.
        val isFocusLost = withContext(Dispatchers.IO) { FocusLostCheckCoroutine()() }
        when {
            isFocusLost -> {
                FocusLoseResumeDialog.LAUNCHER.show(activity, false)
            }

            DialogPriorityBusiness.isCheckBattery(activity, false) -> {
                BatteryOptimizationDialog.launcher.show(activity, false)
            }

            DialogPriorityBusiness.isCheckFeedbackAsk(false) -> {
                DialogHelper.showDialog(activity)
            }
        }
        // The shared job reference is cancelled and cleared whether or not a dialog was shown.
        DialogPriorityBusiness.foregroundShowJob?.cancel(null)
        DialogPriorityBusiness.foregroundShowJob = null
    }
}
