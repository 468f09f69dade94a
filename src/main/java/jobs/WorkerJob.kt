package jobs

/**
 * Work handed to the Application's background worker; [kind] says which. The work of kind 12 is
 * not in this checkout, so it runs nothing.
 */
class WorkerJob(val kind: Int) : Runnable {
    override fun run() {
    }
}
