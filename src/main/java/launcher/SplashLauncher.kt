package launcher

import android.app.Activity
import startup.ActivityHolder

/** Leaves an onboarding screen (the guide) for the main screen or the permission screen. */
class SplashLauncher(val activity: Activity) {
    fun open(fromStart: Boolean) {
        ActivityHolder(activity).proceed(fromStart)
    }

    fun requestPermission() {
        ActivityHolder(activity).proceedToNext()
    }
}
