/*
 * Handles a permission result delivered through a(), for a GalleryActivity when kind is 0 and a
 * GalleryFragment otherwise. The activity only learns whether the storage permission state is
 * nonzero. For the fragment, the state decides between finishing, showing a dialog and reporting
 * the denial, or a plain denial.
 */
package callbacks

import app.gallery.GalleryFragment
import androidx.lifecycle.lifecycleScope
import app.gallery.reportPermissionDenied
import kotlinx.coroutines.launch
import app.prefs.DeviceStorageUtils
import musicplayer.musicapp.playmusic.mp3player.ui.gallery.GalleryActivity

/**
 * kind decides which type target is cast to, so a target of the wrong type throws
 * ClassCastException.
 */
class PermissionResultCallback(val target: Any, val kind: Int) : d.a_2<Any?> {
    override fun a(value: Any?) {
        when (kind) {
            0 -> {
                val activity = target as GalleryActivity
                activity.onPermissionResult(DeviceStorageUtils.getPermissionState(activity) != 0)
            }
            else -> {
                val fragment = target as GalleryFragment
                val perm = DeviceStorageUtils.getPermissionState(fragment.requireContext())
                if (perm != 0) {
                    // State 2 skips this early return: it sets the flag below and then falls
                    // through to onPermissionFinished.
                    if (perm != 2) {
                        fragment.onPermissionFinished()
                        return
                    } else {
                        GalleryFragment.permissionPermanentlyDenied = true
                    }
                } else if (fragment.activity?.shouldShowRequestPermissionRationale(DeviceStorageUtils.getStoragePermission()) ?: true) {
                    val code = fragment.requestCode
                    // Code 1000 asks the parent fragment for the dialog and 2000 asks the host
                    // activity; any other code shows none. The denial is reported in every case.
                    if (code != 1000) {
                        if (code == 2000) {
                            (fragment.hostActivity as? GalleryFragment.PermissionDialogListener)?.showGalleryDialog()
                        }
                    } else {
                        (fragment.getParentFragment() as? GalleryFragment.PermissionDialogListener)?.showGalleryDialog()
                    }
                    fragment.lifecycleScope.launch { fragment.reportPermissionDenied() }
                    return
                } else {
                    fragment.onPermissionDenied()
                    return
                }
                fragment.onPermissionFinished()
            }
        }
    }
}
