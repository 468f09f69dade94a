package adcontract

/** A full-screen ad slot, named by its key in the logs. */
interface AdLifecycle {
    fun getAdKey(): String
}
