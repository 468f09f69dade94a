/*
 * Forwards a storage permission result to PickPicContainerFragment as success whenever the storage
 * type is nonzero, ignoring the raw granted flag.
 */
package app.valralix

import androidx.activity.result.ActivityResultCallback
import app.prefs.DeviceStorageUtils

class PermissionResultListener(val activity: PickPicContainerFragment) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        activity.onPermissionResult(DeviceStorageUtils.getStorageType(activity.requireContext()) != 0)
    }
}
