/*
 * Every member has a default that does nothing or reports not loaded, so an implementation
 * overrides only what its source supports.
 */
package ui.flow

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import app.base.BaseScreen

/** One banner ad source: loads, shows into a parent, and tells its [BaseScreen] listener. */
interface FlowHandler {
    fun load(activity: Context) {}

    fun setListener(listener: BaseScreen?) {}

    fun destroy(activity: Activity) {}

    fun show(activity: Context, parent: ViewGroup) {}

    fun isLoaded(): Boolean = false

    /**
     * This defaults to isLoaded, so a source that never overrides isLoaded is never available.
     */
    fun isAvailable(): Boolean = isLoaded()

    fun onStatus(code: Int) {}

    fun setLayoutDirection(dir: Int) {}

    fun onActivityStarted(activity: Activity) {}

    fun onActivityPaused(activity: Context) {}

    /**
     * By default a background snapshot just shows the banner into the parent.
     */
    fun snapshotBackground(activity: Context, parent: ViewGroup) {
        show(activity, parent)
    }
}
