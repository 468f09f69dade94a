package musicplayer.musicapp.playmusic.mp3player.ui.manager

/** The kind of song list a manager adapter shows: TRANS lists songs to move into a playlist. */
enum class EListType {
    TRANS
}
