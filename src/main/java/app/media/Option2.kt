package app.media

/** media3's description of the media data that a load is for. */
typealias Option2 = androidx.media3.exoplayer.source.MediaLoadData
