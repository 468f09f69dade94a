package Y0

/** The minified name of media3's LoadEventInfo. */
typealias l_2 = androidx.media3.exoplayer.source.LoadEventInfo
