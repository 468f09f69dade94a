package androidx.media3.exoplayer.mediacodec

/** The minified name of media3's MediaCodecInfo; [a] is the codec's name. */
class e_2(@JvmField val a: String)
