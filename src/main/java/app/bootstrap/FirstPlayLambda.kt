/*
 * Coroutine body that shows the battery optimization dialog for the activity when the collector
 * allows it on first play. The tracker owner is held but not read here.
 */
package app.bootstrap

import android.app.Activity
import app.battery.BatteryOptimizationDialog
import kotlinx.coroutines.CoroutineScope

class FirstPlayLambda(
    val activity: Activity,
    val owner: ScanHelper.ActivityLifecycleTracker
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (BRActivityStateCollector.canShowOnFirstPlay(activity, true)) {
            BatteryOptimizationDialog.Launcher().show(activity, true)
        }
    }
}
