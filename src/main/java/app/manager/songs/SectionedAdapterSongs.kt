package app.manager.songs

import musicplayer.musicapp.playmusic.mp3player.ui.manager.PlaylistSongsFragment

/** The song rows of the songs-to-playlist picker; selection changes go to [fragment]. */
class SectionedAdapterSongs(fragment: PlaylistSongsFragment) : SongAdapter(fragment)
