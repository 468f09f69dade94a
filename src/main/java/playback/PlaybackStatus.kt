package playback

/** Whether the playback service is running. */
object PlaybackStatus {
    @JvmStatic
    @Volatile
    var isRunning: Boolean = false
}
