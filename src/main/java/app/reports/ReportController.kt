package app.reports

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor

/** Sends the crash reports that wait on disk through [sender], on [executors]' background executor. */
class ReportController(@JvmField val sender: ReportSender, @JvmField val executors: ReportExecutors) {

    /** Sends the waiting reports (all of them when the id is null) on an executor. */
    fun interface ReportSender {
        fun submit(reportId: String?, executor: Executor): Task<*>
    }

    class ReportExecutors(@JvmField val background: Executor)

    companion object {
        /** The task of the reports that were started before the settings came; none wait here. */
        @JvmStatic
        fun startPendingTask(controller: ReportController): Task<*> = Tasks.forResult(null)
    }
}
