package recreate

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * The hidden activity-thread members used to recreate an activity on API 26 and 27, found by
 * reflection once; null where this platform has none.
 */
object RecreateHelper {
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    private val activityThreadClass: Class<*>? = try {
        Class.forName("android.app.ActivityThread")
    } catch (e: Throwable) {
        null
    }

    /** The activity's activity thread; reading it fails where the platform has no such field. */
    @JvmField
    val mainThreadField: Field = findField("mMainThread") ?: Missing.FIELD

    /** The activity's token; reading it fails where the platform has no such field. */
    @JvmField
    val tokenField: Field = findField("mToken") ?: Missing.FIELD

    @JvmField
    val stopMethod: Method? = findMethod("performStopActivity", java.lang.Boolean.TYPE, String::class.java)

    @JvmField
    val legacyStopMethod: Method? = findMethod("performStopActivity", java.lang.Boolean.TYPE)

    @JvmField
    val relaunchMethod: Method? =
        if (android.os.Build.VERSION.SDK_INT == 26 || android.os.Build.VERSION.SDK_INT == 27) findRelaunch() else null

    private fun findField(name: String): Field? = try {
        Activity::class.java.getDeclaredField(name).also { it.isAccessible = true }
    } catch (e: Throwable) {
        null
    }

    private fun findMethod(name: String, vararg types: Class<*>): Method? = try {
        activityThreadClass?.getDeclaredMethod(name, android.os.IBinder::class.java, *types)?.also { it.isAccessible = true }
    } catch (e: Throwable) {
        null
    }

    private fun findRelaunch(): Method? = try {
        activityThreadClass?.getDeclaredMethod(
            "requestRelaunchActivity", android.os.IBinder::class.java, List::class.java, List::class.java,
            java.lang.Integer.TYPE, java.lang.Boolean.TYPE, android.content.res.Configuration::class.java,
            android.content.res.Configuration::class.java, java.lang.Boolean.TYPE, java.lang.Boolean.TYPE,
        )?.also { it.isAccessible = true }
    } catch (e: Throwable) {
        null
    }

    /** Stands for a field this platform lacks: reading it from an activity throws. */
    private class Missing {
        @JvmField
        var value: Any? = null

        companion object {
            @JvmField
            val FIELD: Field = Missing::class.java.getField("value")
        }
    }

    /** Watches the activity being recreated, so that its stop can be told apart from a real one. */
    class ActivityCallbacks(activity: Activity) : Application.ActivityLifecycleCallbacks {
        @JvmField
        var currentlyRecreatingToken: Any? = null

        private var activity: Activity? = activity
        private val recordHash = activity.hashCode()
        private var started = false
        private var destroyed = false
        private var stopQueued = false

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityStarted(activity: Activity) {
            if (this.activity === activity) {
                started = true
            }
        }

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {
            if (destroyed && !stopQueued && !started) {
                stopQueued = true
            }
        }

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            if (this.activity === activity || activity.hashCode() == recordHash) {
                this.activity = null
                destroyed = true
            }
        }
    }
}
