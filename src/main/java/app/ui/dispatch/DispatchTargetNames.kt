package app.ui.dispatch

import musicplayer.musicapp.playmusic.mp3player.ui.playlist.AddToPlaylistDialog

/** The dialog keeps who opened it in its own arguments only; nothing is kept beyond them. */
val AddToPlaylistDialog.Companion.launcher: Pair<*, *>? get() = null
