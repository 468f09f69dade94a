package app.ui.clicks

import android.view.View
import app.storage.permission.StoragePermissionDeniedNoTipsDialog
import app.storage.permission.StoragePermissionFragment

/** Click handler chosen by kind: 2 is the storage-permission dialog's button, which asks for the permission again. */
class ClickHandler(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            2 -> {
                val dialog = target as StoragePermissionDeniedNoTipsDialog
                val parent = dialog.parentFragment
                if (parent is StoragePermissionFragment) {
                    parent.requestStoragePermission(false)
                }
                dialog.dismiss()
            }
        }
    }
}
