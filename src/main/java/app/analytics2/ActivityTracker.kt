/*
 * Records the most recently created or resumed activity in ActivityHolder.currentActivity and
 * sends that activity's simple class name to the analytics side. On create, the name and whether a
 * saved-state bundle was given go through service.invokeWithFlag. On resume, the name goes
 * straight to an Na.b_2 built from the service's client and the shared ClientHolder value. Other
 * lifecycle events are ignored.
 */
package app.analytics2

import album.FactorySupplier
import album.SwitchSupplier
import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.prefs.MultiTypeCallback
import strings.StringDecoder

class ActivityTracker(val service: AnalyticsService) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        // The holder is set before the name check, so an activity that returns early below still
        // becomes current.
        ActivityHolder.currentActivity = activity
        val name = if (activity.javaClass.simpleName == StringDecoder.decode("", "")) {
            return
        } else {
            activity.javaClass.simpleName
        }

        // A non-null bundle means the activity is being recreated from saved state.
        val hasBundle = bundle != null
        service.invokeWithFlag(name, hasBundle, FactorySupplier(12))
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        ActivityHolder.currentActivity = activity

        val name = activity.javaClass.simpleName
        StringDecoder.decode("", "")
        val callback = SwitchSupplier(14)
        val client = service.client
        val channelName = StringDecoder.decode("", "")
        val codec = AnalyticsService.ClientHolder.getClient()
        Na.b_2<Any?>(client, channelName, codec, null).a(Db.a_2.l(name), MultiTypeCallback(callback))
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
    }
}
