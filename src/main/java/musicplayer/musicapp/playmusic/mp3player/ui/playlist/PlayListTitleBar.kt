package musicplayer.musicapp.playmusic.mp3player.ui.playlist

/** The playlist tab's title row (count and menu) is the PlaylistHeaderView. */
typealias PlayListTitleBar = PlaylistHeaderView

/** The playlist tab's list adapter is the PlaylistAdapter. */
typealias PlayListAdapter = PlaylistAdapter

/** The playlist tab's smart-playlist header (counts of the five smart playlists). */
typealias PlayListHeaderView = SmartPlaylistsView
