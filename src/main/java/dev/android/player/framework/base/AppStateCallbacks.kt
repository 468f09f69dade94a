package dev.android.player.framework.base

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Turns activity callbacks into app-level ones: [onAppLaunched] for the first activity created,
 * [onAppForeground] when the first activity starts, [onAppBackground] when the last one stops.
 */
abstract class AppStateCallbacks : Application.ActivityLifecycleCallbacks {
    private var created = 0
    private var started = 0

    open fun onAppForeground(activity: Activity?) {}
    open fun onAppBackground(activity: Activity?) {}
    open fun onAppLaunched(activity: Activity?) {}

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (created++ == 0) onAppLaunched(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        if (started++ == 0) onAppForeground(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        if (started > 0 && --started == 0) onAppBackground(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (created > 0) created--
    }

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
