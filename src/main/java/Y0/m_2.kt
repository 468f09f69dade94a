package Y0

/** The minified name of media3's MediaLoadData. */
typealias m_2 = androidx.media3.exoplayer.source.MediaLoadData
