/*
 * Checks that a task which throws does not stop the pool from running the tasks queued after it,
 * in the order they were queued.
 */
package pool

import org.junit.Assert.assertEquals
import org.junit.Test
import tasks.TaskScheduler
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class ResourcePoolTest {

    @Test
    fun tasksAfterAFailingOneStillRunInOrder() {
        val pool = ResourcePool(TaskScheduler.INSTANCE)
        val ran = mutableListOf<Int>()
        val done = CountDownLatch(1)
        pool.execute { throw IllegalStateException("task failed") }
        pool.execute { ran += 1 }
        pool.execute { ran += 2; done.countDown() }
        // The latch is counted down only by the last task, so the wait ends once both later tasks
        // have run; on timeout the result is ignored and the assertion shows what ran.
        done.await(5, TimeUnit.SECONDS)
        assertEquals(listOf(1, 2), ran)
    }
}
