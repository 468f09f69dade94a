package recreate

import android.app.Application

/** Stops [callbacks] watching the activities of [application]. */
class UnregisterCallbacks(
    private val application: Application,
    private val callbacks: Application.ActivityLifecycleCallbacks,
) : Runnable {
    override fun run() {
        application.unregisterActivityLifecycleCallbacks(callbacks)
    }
}
