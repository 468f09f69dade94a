package androidx.media3.exoplayer.drm

/** The minified name of media3's DrmSessionManager; [b_3] is its session reference. */
interface b_2 {
    /** A reference to a DRM session that the holder gives back with [release]. */
    fun interface b_3 {
        fun release()
    }
}
