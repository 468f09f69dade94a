package app.backup2

/** Told how a restore from a picked backup file ended. */
interface RestoreCallback {
    fun onSuccess()

    fun onError(throwable: Throwable)
}
