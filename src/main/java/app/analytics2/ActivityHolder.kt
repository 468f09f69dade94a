package app.analytics2

import android.app.Activity
import java.lang.ref.WeakReference

/** The activity last created or resumed, as the activity tracker saw it. */
object ActivityHolder {
    private var current: WeakReference<Activity>? = null

    @JvmStatic
    var currentActivity: Activity?
        get() = current?.get()
        set(value) {
            current = value?.let { WeakReference(it) }
        }
}
