package app.media3.codec

/** Codec selection helpers; [f_2] scores a codec (higher is preferred). */
object MediaCodecUtil {
    fun interface f_2 {
        fun d(codecInfo: Any?): Int
    }
}
