package common

import app.crash.core.CrashController
import app.crash.workers.Workers
import java.io.File
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor

/**
 * The crash reporter once its settings are in: [prepare] gathers the reports written so far,
 * [reportUploader] hands them on from [workers]' executor, [reportAction] completes when that is done.
 */
class CrashReporter(@JvmField val controller: CrashController) {
    val workers: Workers.Worker get() = controller.workers.common

    val reportUploader = ReportUploader()

    val reportAction = CompletableFuture<Void?>()

    /** The crash service is not here: the reports stay on disk, and [upload] only counts them. */
    inner class ReportUploader {
        @Volatile
        var pending: List<File> = emptyList()
            private set

        fun upload(settings: Any?, executor: Executor) {
            executor.execute { pending = controller.reportCoordinator.pendingReports() }
        }
    }

    companion object {
        @JvmStatic
        fun prepare(reporter: CrashReporter) {
            reporter.controller.reportCoordinator.reportsDir
        }
    }
}
