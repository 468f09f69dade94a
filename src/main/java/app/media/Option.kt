package app.media

/** media3's description of a load: what was loaded, from where, how long it took. */
typealias Option = androidx.media3.exoplayer.source.LoadEventInfo
