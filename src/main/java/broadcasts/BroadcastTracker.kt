package broadcasts

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle

/** Counts the started activities; its [LifecycleCallbacks.Receiver] is the runtime receiver the Application registers beside it. */
object BroadcastTracker {
    @JvmStatic
    var startedCount = 0

    class LifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityStarted(activity: Activity) {
            startedCount++
        }

        override fun onActivityStopped(activity: Activity) {
            if (startedCount > 0) startedCount--
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}

        /** Registered for a hidden action; what it did on receipt is not in this checkout. */
        class Receiver : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
            }
        }
    }
}
