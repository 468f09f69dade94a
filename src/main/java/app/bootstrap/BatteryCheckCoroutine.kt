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
            if (!BatteryOptimizationHelper.canRequest(activity)) {
                return false
            }
            if (BatteryOptimizationHelper.prefs().getBoolean(BatteryOptimizationHelper.firstShownKey, false)) {
                return false
            }
            // The remote flag is read once and then cached
            if (BatteryOptimizationHelper.remoteFlag == null) {
                BatteryOptimizationHelper.remoteFlag = RemoteFlags.getBoolean(
                    activity,
                    BatteryOptimizationHelper.remoteFlagKey,
                    StringDecoder.decode("", ""),
                    false
                )
            }
            return BatteryOptimizationHelper.remoteFlag ?: false
        }

        if (PlayerServiceClient.isPlaying()) {
            return false
        }

        if (!BatteryOptimizationHelper.canRequest(activity)) {
            return false
        }
        val prefs = BatteryOptimizationHelper.prefs()
        return prefs.getBoolean(BatteryOptimizationHelper.firstShownKey, false) &&
            !prefs.getBoolean(BatteryOptimizationHelper.secondShownKey, false) &&
            prefs.getBoolean(BatteryOptimizationHelper.retryAllowedKey, false)
    }
}
