package artwork

import app.album.more.MediaQueryCallable

/** The artist's songs (see [MediaQueryCallable]). */
typealias ArtistArtworkQuery = MediaQueryCallable
