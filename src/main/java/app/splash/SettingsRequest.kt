package app.splash

import androidx.fragment.app.FragmentActivity
import app.storage.permission.StoragePermissionFragment
import dev.android.player.framework.storage.sync.MusicSyncService
import startup.ActivityHolder

/**
 * Asks for the storage permission through [StoragePermissionFragment]; once it is granted the
 * library sync starts and the start goes on to the main screen.
 */
class SettingsRequest(val activity: FragmentActivity) {
    fun launch(showTips: Boolean) {
        val manager = activity.supportFragmentManager
        var fragment = manager.findFragmentByTag(TAG) as? StoragePermissionFragment
        if (fragment == null) {
            fragment = StoragePermissionFragment()
            manager.beginTransaction().add(fragment, TAG).commitNow()
        }
        fragment.onPermissionGranted = {
            MusicSyncService.Starter.start(activity, null)
            ActivityHolder(activity).proceed(true)
        }
        fragment.requestStoragePermission(showTips)
    }

    companion object {
        private const val TAG = "storage_permission"
    }
}
