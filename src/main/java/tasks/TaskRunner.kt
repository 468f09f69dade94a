package tasks

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

/** Completes a [Task] with the outcome of work that a [Callback] runs. */
class TaskRunner {
    private val source = TaskCompletionSource<Any?>()

    val task: Task<Any?>
        get() = source.task

    fun setResult(result: Any?) = source.setResult(result)

    fun setException(e: Exception) = source.setException(e)

    /** Handed to the runnable that does the work; [this$0] is the runner it completes. */
    inner class Callback {
        val `this$0`: TaskRunner
            get() = this@TaskRunner
    }
}
