package musicplayer.musicapp.playmusic.mp3player.ui.backup.model

/** Where a backup goes: the device, the cloud, or both. */
enum class BackupStorageType {
    LOCAL,
    REMOTE,
    ALL;

    val isBackupToLocal: Boolean get() = this == LOCAL || this == ALL

    val isBackupToRemote: Boolean get() = this == REMOTE || this == ALL
}
