/*
 * Activity-result callback that switches on id: 0 forwards a permission grant flag to the owner's
 * activity if that activity implements PermissionDialogListener, and any other id handles a crop
 * result for a GalleryFragment.
 */
package app.storage.permission

import android.app.Activity
import android.net.Uri
import android.widget.toast.ToastCompat
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import app.AppContextHolder
import app.gallery.GalleryFragment
import dev.android.player.framework.ucrop.UCropKeys
import musicplayer.musicapp.playmusic.mp3player.R

class UcropResultCallback<T>(private val id: Int, private val owner: Fragment) : ActivityResultCallback<T> {


    override fun onActivityResult(value: T) {
        when (id) {
            0 -> {
                val isGranted = value as Boolean
                val activity = owner.activity as? StoragePermissionDeniedDialog.PermissionDialogListener
                activity?.onPermissionResult(isGranted)
            }

            else -> {
                val fragment = owner as GalleryFragment
                val result = value as ActivityResult
                // A result without a data intent ends here silently, even when its code is
                // RESULT_OK.
                val resultData = result.data ?: return

                // On success the crop output Uri is copied into the same intent under another key,
                // that intent becomes the activity's result, and the activity finishes. Any other
                // code prints the crop error carried in the intent, if there is one.
                if (result.resultCode == Activity.RESULT_OK) {
                    val resultUri = resultData.getParcelableExtra<Uri>(UCropKeys.OUTPUT_URI)
                    resultData.putExtra("", resultUri)

                    fragment.activity?.setResult(Activity.RESULT_OK, resultData)
                    fragment.activity?.finish()
                } else {
                    (resultData.getSerializableExtra(UCropKeys.ERROR) as Throwable?)?.printStackTrace()

                    ToastCompat.d(
                        AppContextHolder.application,
                        true,
                        false,
                        R.string.error
                    ).g()
                }
            }
        }

    }

}
