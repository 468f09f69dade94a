/*
 * Runs submitted tasks one after another on the wrapped executor. execute queues a task and starts
 * a drain pass only when none is running. drain then takes tasks off the queue in order until the
 * queue is empty, and clears running under the same lock as it stops.
 */
package pool

import java.util.concurrent.Executor

/** Work handed to [executor], one task at a time in the order given. */
class ResourcePool(private val executor: Executor) : Executor {
    private val queue = ArrayDeque<Runnable>()
    private var running = false

    override fun execute(command: Runnable) {
        synchronized(queue) {
            queue.addLast(command)
            if (running) return
            running = true
        }
        executor.execute { drain() }
    }

    private fun drain() {
        while (true) {
            val next = synchronized(queue) {
                queue.removeFirstOrNull() ?: run {
                    running = false
                    null
                }
            } ?: return
            try {
                next.run()
            } catch (t: Throwable) {
                // Before rethrowing a task's error, a fresh drain is scheduled while running stays
                // true, so the tasks queued behind it still run.
                executor.execute { drain() }
                throw t
            }
        }
    }
}
