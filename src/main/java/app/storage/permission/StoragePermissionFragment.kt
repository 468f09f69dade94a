/*
 * Fragment without a view that requests the storage permission and sends the result to
 * PermissionResultCallback id 0. requestStoragePermission runs onPermissionGranted at once when
 * the permission is already held. Otherwise it logs, stores tips for the callback to read, and
 * launches the request.
 */
package app.storage.permission

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.analytics.logEvent
import app.dispatch3.ActionInvoker
import app.prefs.DeviceStorageUtils
import strings.StringDecoder

class StoragePermissionFragment : Fragment() {

    var onPermissionGranted: (() -> Unit)? = null
    var permissionLauncher: ActivityResultLauncher<String>? = null
    var shouldShowTips: Boolean = true

    val permissionGrantedAction = ActionInvoker(this, 4)


    override fun onCreate(savedInstanceState: Bundle?) {
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            PermissionResultCallback<Boolean>(0, this)
        )
        super.onCreate(savedInstanceState)
        // Keeps this instance across configuration changes, so the launcher and flags persist.
        retainInstance = true
    }

    fun requestStoragePermission(tips: Boolean) {
        if (DeviceStorageUtils.hasStoragePermission(activity)) {
            onPermissionGranted?.invoke()
        } else {

            if (tips) {
                logEvent(StringDecoder.decode("", ""),StringDecoder.decode("", ""))
            } else {
                logEvent(StringDecoder.decode("", ""),StringDecoder.decode("", ""))
            }

            // Set before launching so the callback's grant branch logs the matching event.
            shouldShowTips = tips
            permissionLauncher?.launch(DeviceStorageUtils.getStoragePermission())
        }
    }

    /**
     * Both references are dropped once the fragment is destroyed, after which requests do nothing
     * and no grant lambda is held.
     */
    override fun onDestroy() {
        super.onDestroy()
        onPermissionGranted = null
        permissionLauncher = null
    }

}
