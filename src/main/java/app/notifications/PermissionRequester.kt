/*
 * Checks whether notifications are allowed and, if not, hands the request to a
 * NotificationPermissionFragment looked up by tag or newly added to the given FragmentManager.
 */
package app.notifications

import android.app.Activity
import androidx.fragment.app.FragmentManager
import notification.NotificationPermission

object PermissionRequester {

    const val REQUEST_ID = 0

    fun check(activity: Activity, fragmentManager: FragmentManager, showSettingsDialog: Boolean, callback: ResultCallback) {
        // An already allowed state reports Granted synchronously, without creating or touching any
        // fragment.
        if (NotificationPermission.isNotificationAllowed(activity)) {
            callback.onResult(PermissionResult.Granted())
            return
        }

        var fragment = fragmentManager.findFragmentByTag(PermissionRequester::class.simpleName) as? NotificationPermissionFragment
        if (fragment == null) {
            fragment = NotificationPermissionFragment()
            // The fragment is added with container id 0, so it has no view container.
            fragmentManager.beginTransaction().add(REQUEST_ID, fragment, PermissionRequester::class.java.simpleName).commitAllowingStateLoss()
            // Runs the add at once so the fragment is attached and has an activity before
            // requestPermission reads it.
            fragmentManager.executePendingTransactions()
            fragment.requestPermission(callback, showSettingsDialog)
        } else {
            fragment.requestPermission(callback, showSettingsDialog)
        }
    }

    fun interface ResultCallback {
        fun onResult(result: PermissionResult)
    }

    /**
     * Every path reports exactly one of these two outcomes.
     */
    sealed class PermissionResult {
        class Granted : PermissionResult()
        class Unavailable : PermissionResult()
    }

}
