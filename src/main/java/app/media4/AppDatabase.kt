package app.media4

import playback.PlaybackManager

/** Holds the playback manager whose player a deferred task stops. */
class AppDatabase(@JvmField val player: PlaybackManager)
