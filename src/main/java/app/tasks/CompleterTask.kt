package app.tasks

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs [task] on an executor and completes [completer] with its value or its error, unless the
 * future was cancelled first ([cancelled] set).
 */
class CompleterTask(
    private val cancelled: AtomicBoolean,
    private val completer: I.d_2.a_2<Any?>,
    private val task: Eb.a_2<*>,
    private val kind: Int
) : Runnable {
    override fun run() {
        if (cancelled.get()) return
        try {
            completer.b(task.invoke())
        } catch (e: Throwable) {
            completer.d(e)
        }
    }
}
