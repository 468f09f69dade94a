package musicplayer.musicapp.playmusic.mp3player.ui.backup.activity

/** The screen behind the sign-out dialog: signs the account out and clears the cached cloud data. */
interface BackupActivityHost {
    fun onSignOutAndWipeCache()
}
