package coroutines.sync

interface SuspendLock {

    /**
     * Acquires the lock.
     */
    suspend fun acquire()

    /**
     * Releases the lock.
     */
    fun release()
}
