package app.player.model

/** Holder that a [PlaybackTask] reports to. */
interface PlaybackTaskOwner
