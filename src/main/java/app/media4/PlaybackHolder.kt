package app.media4

import playback.PlaybackManager

/** Holds the playback manager that a queued task (e.g. a play-mode change) works on. */
class PlaybackHolder(@JvmField val manager: PlaybackManager) {
    /** The same as [manager]. */
    val handle: PlaybackManager
        get() = manager
}
