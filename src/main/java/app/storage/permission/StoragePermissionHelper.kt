package app.storage.permission

import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity
import app.AppContextHolder
import dev.android.player.app.business.dialog.DialogManager

/** The storage-permission state kept between starts, and the "go to settings" prompt. */
object StoragePermissionHelper {

    @JvmStatic
    val preferences: SharedPreferences
        get() = AppContextHolder.appContext.getSharedPreferences("storage_permission", Context.MODE_PRIVATE)

    /** What the prompt's confirm action runs for the screen that showed it last. */
    @JvmStatic
    var confirmAction: (() -> Unit)? = null

    @JvmStatic
    fun showSettingsDialog(activity: FragmentActivity, onConfirm: () -> Unit) {
        if (activity.isFinishing || activity.isDestroyed) return
        confirmAction = onConfirm
        DialogManager.showDialog(activity.supportFragmentManager, StoragePermissionSettingsDialog())
    }
}
