package playback

/** One playback event of type [type], as handed to the playback listeners. */
class PlaybackEvent(@JvmField val type: Int)
