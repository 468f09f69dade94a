package androidx.media3.exoplayer.source

/** A minified media3 source type; [a_2] is one of its callback types, implemented as a marker. */
class k {
    interface a_2
}
