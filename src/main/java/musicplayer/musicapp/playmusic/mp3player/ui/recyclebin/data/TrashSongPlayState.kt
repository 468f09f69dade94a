package musicplayer.musicapp.playmusic.mp3player.ui.recyclebin.data

/** Preview playback state of a song in the recycle bin. */
enum class TrashSongPlayState { STOPPED, PLAYING, PAUSED }
