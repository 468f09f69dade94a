package app.storage.permission

import musicplayer.musicapp.playmusic.mp3player.ui.splash.PermissionRequestActivity

/** A screen action passed as a function; [kind] 1 asks the permission screen for storage again. */
class BRActivityFunctionRef(private val activity: PermissionRequestActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> activity.requestStoragePermission()
        }
    }
}
