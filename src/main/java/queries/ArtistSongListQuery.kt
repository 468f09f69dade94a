package queries

import app.album.more.MediaQueryCallable

/** The artist's songs (see [MediaQueryCallable]). */
typealias ArtistSongListQuery = MediaQueryCallable
