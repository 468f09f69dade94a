/*
 * Runs a view-less fragment that asks for permission to post notifications and reports the outcome
 * to one stored callback as Granted or Unavailable. requestPermission stores the callback and then
 * picks a path. On API 33 and above it shows the runtime prompt on the first request, which it
 * records in AppPreferences; on later requests it opens the app settings screen when openSettings
 * is set and no rationale is due. Below API 33 it can only open settings or report Unavailable.
 * Both launchers are registered when the fragment is constructed, and they report to whatever
 * callback is set when their result arrives.
 */
package app.notifications

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import analytics.EventTracker as EventLogger
import app.notifications.PermissionRequester.PermissionResult.Granted
import app.notifications.PermissionRequester.PermissionResult.Unavailable
import app.prefs.AppPreferences
import strings.StringDecoder
import notification.NotificationPermission

class NotificationPermissionFragment : Fragment() {
    /**
     * Both branches of the asked check give the same mapping: a true grant becomes Granted and
     * anything else becomes Unavailable.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        callback?.onResult(
            if (asked) {
                if (granted) Granted() else Unavailable()
            } else if (granted) {
                Granted()
            } else {
                Unavailable()
            }
        )
    }
    /**
     * The returned result code is ignored; the outcome comes from re-reading the current
     * notification permission state.
     */
    private val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        callback?.onResult(
            if (NotificationPermission.isNotificationAllowed(requireActivity())) {
                Granted()
            } else {
                Unavailable()
            }
        )
    }
    /**
     * Both Boolean arguments are ignored, so every call reports Unavailable.
     */
    val fallbackCallback: (Boolean, Boolean) -> Unit = { _, _ ->
        callback?.onResult(Unavailable())
    }

    var callback: PermissionRequester.ResultCallback? = null
    /**
     * Set when the runtime prompt is launched for the first time or when a rationale is due; only
     * permissionLauncher reads it.
     */
    var asked = false

    fun requestPermission(callback: PermissionRequester.ResultCallback, openSettings: Boolean) {
        this.callback = callback
        // The activity is null while the fragment is detached, so no launcher can run and
        // Unavailable is reported at once.
        val activity = activity
        if (activity == null) {
            fallbackCallback(false, false)
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val permission = StringDecoder.decode("", "")
            val showRationale = shouldShowRequestPermissionRationale(permission)
            // A missing stored flag defaults to false, which makes this the first request.
            val isFirstRequest = !AppPreferences.prefs.getBoolean(StringDecoder.decode("", ""), false)
            if (isFirstRequest) {
                asked = true
                // The flag is written before launching, so the next call takes the else branch
                // even if this prompt is dismissed.
                AppPreferences.prefs.edit { putBoolean(StringDecoder.decode("", ""), true) }
                permissionLauncher.launch(StringDecoder.decode("", ""))
                EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                return
            } else {
                if (showRationale) {
                    EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    asked = true
                }

                // For example, openSettings true with showRationale false opens settings, while a
                // due rationale always prompts again.
                if (openSettings && !showRationale) {
                    settingsLauncher.launch(createAppSettingsIntent(activity))
                } else {
                    permissionLauncher.launch(StringDecoder.decode("", ""))
                }
            }

        } else if (openSettings) {
            // Below API 33 there is no prompt path, so the only route to a Granted result is the
            // settings screen.
            settingsLauncher.launch(createAppSettingsIntent(activity))
        } else {
            fallbackCallback(false, false)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this same instance, along with its callback and asked flag, across configuration
        // changes.
        retainInstance = true
    }

    override fun onDestroyView() {
        // With the callback cleared, results that arrive after the view is gone are dropped by the
        // safe calls.
        callback = null
        super.onDestroyView()
    }

    companion object {
        // Falls back to a simpler intent when the first one can't be resolved.
        fun createAppSettingsIntent(activity: FragmentActivity) = try {
            Intent().apply {
                action = StringDecoder.decode("", "")
                putExtra(StringDecoder.decode("", ""), activity.packageName)
                putExtra(StringDecoder.decode("", ""), activity.applicationInfo.uid)
                putExtra(StringDecoder.decode("", ""), activity.packageName)
                putExtra(StringDecoder.decode("", ""), activity.applicationInfo.uid)
                // A null result means no activity handles this intent, so the exception diverts to
                // the catch branch.
                if (activity.packageManager.resolveActivity(this, 0) == null) {
                    throw Exception(StringDecoder.decode("", ""))
                }
            }

        } catch (e: Throwable) {
            // Any Throwable from building the first intent lands here, and this intent is returned
            // without a resolve check.
            Intent().apply {
                action = StringDecoder.decode("", "")
                putExtra(StringDecoder.decode("", ""), activity.packageName)
            }
        }
    }
}
