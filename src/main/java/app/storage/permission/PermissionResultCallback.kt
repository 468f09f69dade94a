/*
 * Handles permission-request results by switching on id: 0 treats owner as a
 * StoragePermissionFragment and value as the grant flag, and any other id treats owner as a
 * NotificationPermissionFragment. On a storage grant it logs one of two events, chosen by the
 * fragment's shouldShowTips, and then runs permissionGrantedAction. On a denial it writes a flag
 * into the storage permission preferences and opens one of two bottom sheets in the fragment's
 * child fragment manager.
 */
package app.storage.permission

import app.storage.permission.StoragePermissionHelper as PermissionPrefs
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.analytics.logEvent
import app.bundle.BundleFactory
import app.AppContextHolder
import app.prefs.DeviceStorageUtils
import dev.android.player.app.business.dialog.DialogManager
import notification.NotificationPermission
import app.notifications.NotificationPermissionFragment
import strings.StringDecoder

class PermissionResultCallback<T>(private val id: Int, private val owner: Fragment) : ActivityResultCallback<T> {


    override fun onActivityResult(value: T) {
        when (id) {
            0 -> {
                val fragment = owner as StoragePermissionFragment
                val granted = value as Boolean

                if (granted) {
                    if (fragment.shouldShowTips) {
                        logEvent(StringDecoder.decode("", ""),StringDecoder.decode("", ""))
                    } else {
                        logEvent(StringDecoder.decode("", ""),StringDecoder.decode("", ""))
                    }
                    fragment.permissionGrantedAction.invoke()
                } else {
                    val editor = PermissionPrefs.preferences.edit()
                    editor.putBoolean(StringDecoder.decode("", ""), true)
                    editor.apply()

                    // This is true when the rationale call returns true and also when activity is
                    // null, because the safe call then yields null; only an explicit false leads
                    // to the no-tips dialog.
                    val shouldOpenSettings =
                        fragment.activity?.shouldShowRequestPermissionRationale(
                            DeviceStorageUtils.getStoragePermission()
                        ) != false
                    if (shouldOpenSettings) {
                        logEvent(StringDecoder.decode("", ""),StringDecoder.decode("", ""))

                        val manager: FragmentManager? = fragment.childFragmentManager
                        if (manager != null) {
                            val dialog = StoragePermissionSettingsDialog()
                            dialog.arguments = BundleFactory.create(
                                Pair(StringDecoder.decode("", ""), true)
                            )
                            DialogManager.showDialog(manager, dialog)
                        }

                    } else {

                        logEvent(StringDecoder.decode("", ""),StringDecoder.decode("", ""))

                        val manager: FragmentManager? = fragment.childFragmentManager
                        if (manager != null) {
                            DialogManager.showDialog(manager, StoragePermissionDeniedNoTipsDialog())
                        }
                    }
                }
            }

            else -> {
                val fragment = owner as NotificationPermissionFragment

                // value is not read in this branch; the allowed state is queried again from the
                // application context. asked is cleared before the callback runs, and the callback
                // always gets true as its first argument.
                val context = AppContextHolder.application
                val isPermissionAllowed = NotificationPermission.isNotificationAllowed(context)

                fragment.asked = false
                fragment.fallbackCallback.invoke(true, isPermissionAllowed)
            }
        }
    }


}
