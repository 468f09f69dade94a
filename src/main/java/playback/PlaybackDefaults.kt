package playback

/** The listener a player starts with before its owner sets one: it does nothing. */
class PlaybackDefaults(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = Unit
}
