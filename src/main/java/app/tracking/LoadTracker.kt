package app.tracking

/** Whether a remote load is running. */
object LoadTracker {
    const val TAG = "LoadTracker"

    @JvmField
    @Volatile
    var isLoading = false
}
