package dorvelio

/** Preference keys of the daily playlist. */
object AppKeys {
    /** The songs picked for the daily playlist today; emptied when a new pick is made. */
    const val DAILY_PLAYLIST = "dorvelio_daily_playlist"
}
