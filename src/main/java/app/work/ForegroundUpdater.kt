/*
 * Hands foreground updates for a work item to the foreground processor's executor and returns a
 * future for them. setForegroundAsync builds b_2 from that executor, a label and a BackupDebugLog
 * that carries this updater, the work id, the foreground info and the context. It then converts
 * that b_2 into a CompleterSource future.
 */
package app.work

import android.annotation.SuppressLint
import android.content.Context
import androidx.credentials.playservices.b_2
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.C_2
import app.util4.CompleterSource
import app.processing.ForegroundProcessor
import app.tasks.TaskExecutor
import app.workcore.ForegroundInfo
import app.workcore.WorkLogger
import java.util.UUID

class ForegroundUpdater @SuppressLint("LambdaLast") constructor(
    workDatabase: WorkDatabase,
    val taskExecutor: TaskExecutor,
    val foregroundProcessor: ForegroundProcessor,
) {
    /**
     * The work spec DAO is fetched from the database once, when the updater is constructed.
     */
    val workSpecDao: C_2 = workDatabase.w()

    fun setForegroundAsync(
        context: Context,
        workId: UUID,
        foregroundInfo: ForegroundInfo
    ): CompleterSource.ResultFuture<Void?> {
        val executor = foregroundProcessor.executor
        // Runs the foreground update on the executor and completes the returned future
        val resolver = b_2(
            executor,
            "setForegroundAsync",
            BackupDebugLog(
                this,
                workId,
                foregroundInfo,
                context
            )
        )
        return CompleterSource.getFuture(resolver)
    }

    companion object {
        init {
            WorkLogger.tagWithPrefix("WMFgUpdater")
        }
    }
}
