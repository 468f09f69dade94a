package media.selection

/** The parameters that the track selector chooses tracks by. */
typealias SelectorConfig = androidx.media3.exoplayer.trackselection.DefaultTrackSelector.Parameters
