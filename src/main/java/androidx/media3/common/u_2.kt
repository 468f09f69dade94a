package androidx.media3.common

/** The minified name of media3's TrackGroup: the formats [d] of one group of tracks, [a] of them. */
class u_2(@JvmField val d: Array<Format>) {
    @JvmField
    val a: Int = d.size
}
