package app.task

import java.util.concurrent.Executor

/** Runs a task's follow-up at once, on the thread that finished the task. */
class TaskExecutor(private val kind: Int) : Executor {
    override fun execute(command: Runnable) {
        command.run()
    }
}
