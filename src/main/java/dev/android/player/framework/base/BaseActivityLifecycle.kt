package dev.android.player.framework.base

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Activity callbacks that also tell when the app comes to the foreground (its first activity
 * starts) and goes to the background (its last activity stops), with the activity concerned.
 */
open class BaseActivityLifecycle : Application.ActivityLifecycleCallbacks {
    private var startedCount = 0

    open fun onAppForeground() {}
    open fun onAppBackground() {}
    open fun onActivityForeground(activity: Activity) {}
    open fun onActivityBackground(activity: Activity) {}

    override fun onActivityStarted(activity: Activity) {
        if (startedCount++ == 0) {
            onAppForeground()
            onActivityForeground(activity)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (startedCount > 0 && --startedCount == 0) {
            onAppBackground()
            onActivityBackground(activity)
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
