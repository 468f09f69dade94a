package app.backup.event

/** What a backup or restore job reports while it runs (published through app.backup.BackupEvents). */
sealed class BackupEvent {
    /** The job has started. */
    object BackupStartEvent : BackupEvent()

    /** The job has ended, well or with [Error.error]. */
    sealed class BackupEndEvent : BackupEvent() {
        object Success : BackupEndEvent()
        class Error(val error: Throwable) : BackupEndEvent()
    }

    /** The job stopped on [error] before it could end. */
    class BackupErrorEvent(val error: Throwable) : BackupEvent()
}
