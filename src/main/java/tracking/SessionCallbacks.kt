/*
 * Once registered as activity lifecycle callbacks, each instance adds one to the stored launch
 * count on the first activity creation it sees. All the other callbacks do nothing.
 */
package tracking

import android.app.Activity
import android.app.Application
import android.os.Bundle
import settings.SettingsStore

/** Counts app launches: the first activity created in a process adds one to the launch count. */
class SessionCallbacks : Application.ActivityLifecycleCallbacks {
    /**
     * This stays true for the life of the instance, so later activities or recreated ones do not
     * count again.
     */
    var launched = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (!launched) {
            launched = true
            val state = SettingsStore.getInstance().state
            // A read-modify-write on the shared settings state, done on the thread that delivers
            // the callback.
            state.launchCount = state.launchCount + 1
        }
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
