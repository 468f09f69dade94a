package player

/** What the player is doing now, under the name some callers use: the PlayerState. */
typealias PlaybackState = PlayerState
