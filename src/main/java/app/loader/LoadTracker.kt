package app.loader

/** Loads that report their progress; [Listener] is told about them. */
class LoadTracker {
    interface Listener
}
