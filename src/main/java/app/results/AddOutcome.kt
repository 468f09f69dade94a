package app.results

/** What came of adding songs to a playlist. */
sealed class AddOutcome {
    class Added : AddOutcome()
}
