package musicplayer.musicapp.playmusic.mp3player.ui.playlist

/** The dialog that adds songs (by their paths) to a playlist is the AddToPlaylistDialog. */
typealias SongPathDialog = AddToPlaylistDialog
