package musicplayer.musicapp.playmusic.mp3player.business.backup

/**
 * This is class that contains the exception which is more specific related to the backup and restore feature.
 */
object BackupExceptions {
    /**
     * Represents a network-related exception.
     *
     * @property cause The underlying cause of this exception.
     */
    class NetworkException(cause: Throwable) : Exception(cause)

    /**
     * Represents an unknown exception.
     *
     * @property cause The underlying cause of this exception.
     */
    class UnknownException(cause: Throwable) : Exception(cause)
}
