package app.work

import app.crash.core.CrashController

/** Runs the work of [kind] on [target]: 4 opens the session [argument] on a crash controller. */
class IndexedRunnable(val kind: Int, val target: Any, val argument: Any?) : Runnable {
    override fun run() {
        (target as CrashController).openSession(argument as String)
    }
}
