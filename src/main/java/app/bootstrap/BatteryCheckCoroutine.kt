/*
 * Decides whether a battery-optimization prompt may be shown, and returns false while another
 * dialog is showing. A user-initiated check needs optimization enabled and no keyIgnoreRequested
 * preference set, and then uses a remote flag that is cached on the helper. An automatic check
 * also needs nothing playing and a specific combination of three preferences.
 */
package app.bootstrap

import android.app.Activity
import app.battery.BatteryOptimizationHelper
import config.RemoteFlags
import player2.PlayerServiceClient
import strings.StringDecoder

internal class BatteryCheckCoroutine(private val fromUser: Boolean, private val activity: Activity) {
    suspend operator fun invoke(): Boolean {
        if (DialogPriorityBusiness.isDialogShowing) {
            return false
        }

        if (fromUser) {
            if (!BatteryOptimizationHelper.isOptimizationEnabled(activity)) {
                return false
            }
            if (BatteryOptimizationHelper.prefs.getBoolean(BatteryOptimizationHelper.keyIgnoreRequested, false)) {
                return false
            }
            // The remote flag is read once and then cached
            if (BatteryOptimizationHelper.remoteFlag == null) {
                BatteryOptimizationHelper.remoteFlag = RemoteFlags.getBoolean(
                    activity,
                    BatteryOptimizationHelper.keyBattery,
                    StringDecoder.decode("", ""),
                    false
                )
            }
            // The cached field is nullable, so a missing value is treated as no prompt.
            return BatteryOptimizationHelper.remoteFlag ?: false
        }

        if (PlayerServiceClient.isPlaying()) {
            return false
        }

        if (!BatteryOptimizationHelper.isOptimizationEnabled(activity)) {
            return false
        }
        val prefs = BatteryOptimizationHelper.prefs
        // Each key that is absent reads as false, so all three must have been written:
        // keyIgnoreRequested and keyDismissed set, and keyDialogShown unset.
        return prefs.getBoolean(BatteryOptimizationHelper.keyIgnoreRequested, false) &&
            !prefs.getBoolean(BatteryOptimizationHelper.keyDialogShown, false) &&
            prefs.getBoolean(BatteryOptimizationHelper.keyDismissed, false)
    }
}
