package app.media4

/** A queued task's hold on the playback manager (the same as [PlaybackHolder]). */
typealias PlaybackSession = PlaybackHolder
