package app.backup.service

import app.backup.transfer.BytesListener
import dev.android.player.business.backup.model.ChildStats
import dev.android.player.business.backup.model.TaskResult
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CompletableDeferred

/**
 * 任务的共性
 *
 * `remainingChildren` 记录尚未完成的子任务数，初始为 0 时 `childrenDone` 立即完成
 */
abstract class SyncTask(
    val children: List<String>,
    val estimatedRemaining: Int,
    val stepId: String,
    val totalSteps: Int
) {
    /** The name of this task in the logs: its step id. */
    val taskName: String get() = stepId

    /**
     * 预估需要的字节数，默认返回 -1
     */
    open suspend fun estimatedBytes(): Long = -1L

    abstract suspend fun execute(progressListener: BytesListener): TaskResult

    val remainingChildren = AtomicInteger(totalSteps)
    val childrenDone: CompletableDeferred<Unit> = CompletableDeferred()

    val succeeded = AtomicInteger(0)
    val failed = AtomicInteger(0)
    val skipped = AtomicInteger(0)

    init {
        if (totalSteps == 0) childrenDone.complete(Unit)
    }

    fun childStats(): ChildStats = ChildStats(
        succeeded = succeeded.get(),
        failed = failed.get(),
        skipped = skipped.get()
    )
}
