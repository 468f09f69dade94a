/*
 * Every event and screen method ends in logEvent or logScreen. These pass the name to reporter
 * first and then send a Bundle to Firebase Analytics. logMessage goes only to Crashlytics, not to
 * the reporter. The context is read on each call; without one, the reporter still gets the event
 * but Firebase does not. Firebase exceptions are logged as warnings and swallowed.
 */
package analytics

import android.content.Context
import android.os.Bundle
import android.util.Log
import app.AppContextHolder
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import crash.EventReporter

/**
 * The app's event log: every event, screen and message goes to Firebase Analytics (messages to
 * Crashlytics) and to the [reporter] that the Application sets. The other event-logger names of the
 * code (EventLogger, Analytics, ...) are this object.
 */
object EventTracker {
    private const val TAG = "EventTracker"
    private const val PARAM_LABEL = "label"

    @JvmStatic
    var reporter: EventReporter? = null

    @JvmStatic
    fun logEvent(event: String, label: String?) {
        // Called before the context check, so the reporter receives events even when no app
        // context is set.
        reporter?.report(event, label)
        val context = AppContextHolder.context ?: return
        val params = Bundle()
        // A null label sends an empty Bundle rather than a null label entry.
        if (label != null) {
            params.putString(PARAM_LABEL, label)
        }
        // The catch keeps a Firebase failure from reaching the caller.
        try {
            FirebaseAnalytics.getInstance(context).logEvent(event, params)
        } catch (e: Exception) {
            Log.w(TAG, "logEvent $event", e)
        }
    }

    @JvmStatic
    fun logEvent(event: String) {
        logEvent(event, null)
    }

    @JvmStatic
    fun log(event: String, label: String?) {
        logEvent(event, label)
    }

    @JvmStatic
    fun log(event: String) {
        logEvent(event, null)
    }

    @JvmStatic
    fun track(event: String, label: String?) {
        logEvent(event, label)
    }

    @JvmStatic
    fun logScreen(screenName: String) {
        // The reporter gets the screen-view event name with the screen name as its label.
        reporter?.report(FirebaseAnalytics.Event.SCREEN_VIEW, screenName)
        val context = AppContextHolder.context ?: return
        val params = Bundle()
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        try {
            FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
        } catch (e: Exception) {
            Log.w(TAG, "logScreen $screenName", e)
        }
    }

    @JvmStatic
    fun logPage(pageName: String) {
        logScreen(pageName)
    }

    @JvmStatic
    fun logMessage(message: String) {
        // Messages do not reach the reporter.
        try {
            FirebaseCrashlytics.getInstance().log(message)
        } catch (e: Exception) {
            Log.w(TAG, "logMessage $message", e)
        }
    }

    /** The log for callers that hold a context. */
    @JvmStatic
    fun get(context: Context): EventTracker = this
}
