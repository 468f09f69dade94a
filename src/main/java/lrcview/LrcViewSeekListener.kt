package lrcview

/** Set on a lyrics view by the screen that lets the user seek playback from the lyrics. */
interface LrcViewSeekListener
