package codec

/** The path of the last file opened from outside the library (PlayerBinder.loadPlaylist). */
object StringCodec {
    @JvmField
    var lastPath: String? = null
}
