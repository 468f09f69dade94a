package app.ui

/** What the app remembers of its screens' resumes. */
object ResumeTracker {
    /** One screen's entry. */
    class Entry
}
