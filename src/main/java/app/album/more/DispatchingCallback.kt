package app.album.more

import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BackupSelectorActivity

/** Reads one value from [target], chosen by [kind]: 4 gives the backup selector's selected song ids. */
class DispatchingCallback(private val target: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        4 -> (target as BackupSelectorActivity).viewModel.selection.value.songIds
        else -> null
    }
}
