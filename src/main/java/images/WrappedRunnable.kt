package images

/** Runs [runnable] when posted; [kind] tells the posting sites apart. */
class WrappedRunnable(private val runnable: Runnable, private val kind: Int) : Runnable {
    override fun run() {
        runnable.run()
    }
}
