package musicplayer.musicapp.playmusic.mp3player.ui.backup.model

/** What a local backup holds (all data or playlists only) and who started it. */
enum class BackupMode {
    AUTO_GLOBAL,
    MANUAL_GLOBAL,
    AUTO_PLAYLIST,
    MANUAL_PLAYLIST;

    val isAutoBackup: Boolean get() = this == AUTO_GLOBAL || this == AUTO_PLAYLIST

    @JvmName("isAutoBackupMode")
    fun isAutoBackup(): Boolean = isAutoBackup

    val isGlobalBackup: Boolean get() = this == AUTO_GLOBAL || this == MANUAL_GLOBAL

    val isPlaylistBackup: Boolean get() = this == AUTO_PLAYLIST || this == MANUAL_PLAYLIST
}
