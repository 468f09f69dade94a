package stats

/** The app's launch count, read once from the preferences and kept here (-1 until then). */
object LaunchState {
    @JvmField
    var launchCount: Int = -1
}
