package musicplayer.musicapp.playmusic.mp3player.ui.backup.adapter

/** Where a row sits in its group of the backup list, which picks its rounded background. */
enum class GroupPos {
    ONLY,
    TOP,
    MIDDLE,
    BOTTOM
}
