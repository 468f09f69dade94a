package app.bootstrap

import Pb.E_2
import android.app.Activity
import app.battery.BatteryOptimizationDialog

class FirstPlayLambda(
    val activity: Activity,
    val owner: ScanHelper.ActivityLifecycleTracker
) : suspend (E_2) -> Unit {
    override suspend fun invoke(scope: E_2) {
        if (BRActivityStateCollector.canShowOnFirstPlay(activity, true)) {
            BatteryOptimizationDialog.Launcher().show(activity, true)
        }
    }
}
