package app.backup.adapter

/** What a progress update of one item asks the backup list to repaint. */
sealed class ProgressOutcome {
    /** The same progress as before: nothing. */
    object Unchanged : ProgressOutcome()

    /** Only the row of [id]. */
    class Pending(val id: String) : ProgressOutcome()

    /** The rows of [ids], whose grouping may have changed. */
    class GroupSet(val ids: Set<String>) : ProgressOutcome()
}
