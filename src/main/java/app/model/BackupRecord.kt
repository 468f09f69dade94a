package app.model

/** One record of a backup's list; [Serializer] writes and reads it. */
class BackupRecord {
    object Serializer
}
