package androidx.media3.common

/** The minified name of media3's MediaItem, as the playback analytics events carry it. */
typealias x_2 = MediaItem
