package worker

/** A thread that runs the [task] it was given once started. */
class BackgroundWorker : Thread() {
    var task: Runnable? = null

    override fun run() {
        task?.run()
    }
}
