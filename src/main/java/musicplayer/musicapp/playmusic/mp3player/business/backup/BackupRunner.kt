/*
 * Runs one backup or restore batch at a time. start checks, in order, that no run is active, that
 * the item list is non-empty, that a context and a Drive service exist, and that the subclass's
 * prepareItems yields tasks. It then resets the shared tracker, starts the foreground service and
 * launches enqueueBody on the runner's IO scope. Progress reaches collectors through the
 * BatchTracker built from the constructor callback. cancel records a reason, cancels the job and,
 * after a grace period, marks the remaining items failed if the status is still Cancelling.
 */
package musicplayer.musicapp.playmusic.mp3player.business.backup

import android.content.Context
import android.content.Intent
import android.os.Build

import app.AppContextHolder

import dev.android.player.business.backup.exceptions.UseCancelException
import dev.android.player.business.backup.model.BRMode
import dev.android.player.business.backup.model.BatchProgress
import dev.android.player.business.backup.model.BatchReport
import dev.android.player.business.backup.model.Phase

import app.backup3.enqueueBody
import app.backup3.GoogleDriveManager

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicLong

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import logging.Logger as LogPrinter
import logging.Logger as LogSwitch

import musicplayer.musicapp.playmusic.mp3player.ui.backup.model.BRTrackerInfo

import app.prefs.AppPreferences

import app.backup.drive.DriveBackupStorage

import app.backup.service.BatchTracker
import app.backup.service.SyncTask

/**
 * Runs a batch of backup/restore tasks on its own coroutine scope and exposes
 * the batch progress, the runner status and the current items as state flows.
 */
abstract class BackupRunner(
    val tag: String, onProgress: suspend (SyncTask, Long, Long) -> Unit
) {
    /**
     * Holds the current run. start refuses to launch while this job is not completed, and cancel
     * needs it to be active.
     */
    @Volatile var job: Job? = null

    /**
     * Set by cancel before the job is cancelled and cleared by start before a new launch, so it
     * only ever describes the latest run.
     */
    @Volatile var cancelReason: CancellationException? = null
    val cancelException: CancellationException? get() = cancelReason

    /**
     * False when starting the foreground service threw; the batch job is launched either way.
     */
    @Volatile var serviceStarted = false

    /**
     * SupervisorJob keeps one failed child from cancelling the scope, which is reused for every
     * run and for cancel's delayed check.
     */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Shared with cancel's fallback, which locks on this object while rewriting the item list and
     * summary.
     */
    val progressHolder = BatchTracker(onProgress)
    val batchProgressFlow = progressHolder.items
    val itemProgressFlow = progressHolder.progress

    val runnerStatus = MutableStateFlow(RunnerStatus.Idle)
    val runnerStatusFlow = runnerStatus.asStateFlow()
    val status get() = runnerStatusFlow

    /** The progress of the batch, as the backup banner collects it. */
    val events get() = itemProgressFlow

    val sequence = AtomicLong(0L)

    /**
     * Receives the ui items of a start only after they produced at least one task;
     * ListData.current reads it back.
     */
    val finishInfoState = MutableStateFlow<List<Any>>(emptyList())
    val finishInfoFlow = finishInfoState.asStateFlow()

    @Volatile var finishInfos: List<BRTrackerInfo> = emptyList()

    /**
     * With no report, the result carries the cancelled flag plus the error's class name and
     * message, or nothing for a null error. With a report, the counts come first, then one
     * newline-prefixed line per failure; two failures give a header followed by two lines.
     */
    fun formatReport(report: BatchReport?, cancelled: Boolean, error: Throwable?): String {
        if (report == null) {
            val errorText = error?.let {
                strings.StringDecoder.i("", "") + it.javaClass.simpleName + strings.StringDecoder.i("", "") + it.message
            } ?: ""
            return strings.StringDecoder.i("", "") + cancelled + errorText
        }
        val builder = StringBuilder()
        builder.append(
            strings.StringDecoder.i("", "") + report.totalCount +
                strings.StringDecoder.i("", "") + report.succeededCount + " "
        )
        builder.append(
            strings.StringDecoder.i("", "") + report.skippedCount +
                strings.StringDecoder.i("", "") + report.failedCount +
                strings.StringDecoder.i("", "") + cancelled
        )
        for ((itemName, failure) in report.failures) {
            builder.append('\n')
            builder.append(
                StringBuilder().append("").append("").append(itemName)
                    .append(strings.StringDecoder.i("", "")).append(failure.javaClass.simpleName)
                    .append(strings.StringDecoder.i("", "")).append(failure.message).toString()
            )
        }
        return builder.toString()
    }

    abstract val mode: BRMode
    val brMode: BRMode get() = mode

    /**
     * The optional suspend callback is handed to enqueueBody together with the tasks. An empty
     * task list makes start return before any state changes.
     */
    abstract fun prepareItems(
        context: Context,
        uiItems: List<Any>,
        driveBackupStorage: DriveBackupStorage
    ): Pair<List<SyncTask>, (suspend () -> Unit)?>

    abstract fun buildTitle(uiItems: List<Any>): String

    /**
     * Returns true only when it actually began a cancellation.
     */
    fun cancel(reason: CancellationException = UseCancelException()): Boolean {
        val job = this.job
        // A second call during Cancelling sees a status other than Running and returns false, so
        // the grace timer is never started twice.
        if (job == null || !job.isActive || runnerStatus.value != RunnerStatus.Running) {
            return false
        }
        if (LogSwitch.isEnabled()) {
            LogPrinter.print('D', tag, strings.StringDecoder.i("", "") + reason.javaClass.simpleName, null)
        }
        // The reason and the Cancelling status are set before job.cancel, so code reacting to the
        // cancellation already sees both.
        cancelReason = reason
        runnerStatus.value = RunnerStatus.Cancelling
        job.cancel(reason)
        // If the run is still cancelling after a short grace period, mark the
        // remaining items as failed and return to idle.
        scope.launch {
            // If the run settles within 1500 ms and moves the status off Cancelling, this check
            // does nothing.
            delay(1500L)
            if (runnerStatus.value == RunnerStatus.Cancelling) {
                if (LogSwitch.isEnabled()) {
                    val current = this@BackupRunner.job
                    LogPrinter.print(
                        'W', tag,
                        strings.StringDecoder.i("", "") + (current != null && current.isActive) + ')', null
                    )
                }
                synchronized(progressHolder) {
                    progressHolder.failure = reason
                    // Every remaining item is rewritten as failed with the cancel reason stored as
                    // the failure.
                    val items = progressHolder.markFailed(progressHolder.itemsState.value)
                    progressHolder.itemsState.value = items
                    // The summary is recomputed from the rewritten items so that both flows agree.
                    progressHolder.progressState.value = BatchTracker.summarize(items)
                    val trackerTag = strings.StringDecoder.i("", "")
                    if (LogSwitch.isEnabled()) {
                        LogPrinter.print(
                            'D', trackerTag,
                            strings.StringDecoder.i("", "") + items.count { it.phase == Phase.Failed } + strings.StringDecoder.i("", ""),
                            null
                        )
                    }
                }
                // Returns the runner to Idle only on this fallback path.
                runnerStatus.value = RunnerStatus.Idle
            }
        }
        return true
    }

    /** The items of the last run, as the run screen lists them. */
    val listState = ListState()

    inner class ListState {
        val data = ListData()
    }

    inner class ListData {
        fun current(): List<Any> = finishInfoFlow.value
    }

    /** Runs [newList] when it differs from [oldList], with the tracker infos of the last run. */
    fun execute(oldList: List<Any>, newList: List<Any>) {
        // Compares the lists by equality, so an unchanged list starts nothing.
        if (oldList != newList) {
            start(newList, finishInfos)
        }
    }

    fun start(uiItems: List<Any>, finishInfos: List<BRTrackerInfo>) {
        AppPreferences.prefs.edit()
            .putBoolean(strings.StringDecoder.i("", ""), true).apply()
        val j = job
        // Any job that is not completed, including one that is still cancelling, blocks a new
        // start.
        val isRunning = j != null && !j.isCompleted
        if (isRunning) {
            if (LogSwitch.isEnabled()) {
                LogPrinter.print('D', tag, strings.StringDecoder.i("", ""), null)
            }
            return
        }
        if (uiItems.isEmpty()) {
            if (LogSwitch.isEnabled()) {
                LogPrinter.print('D', tag, strings.StringDecoder.i("", ""), null)
            }
            return
        }
        // Without an application context the call returns silently.
        val ctx = AppContextHolder.context ?: return

        val drive = GoogleDriveManager.driveService
        if (drive == null) {
            if (LogSwitch.isEnabled()) {
                LogPrinter.print('W', tag, strings.StringDecoder.i("", ""), null)
            }
            return
        }

        // Drive storage is built with the app's cache directory.
        val pairInfo = prepareItems(ctx, uiItems, DriveBackupStorage(drive, ctx.cacheDir))

        val syncTaskList = pairInfo.first
        val completionCallback = pairInfo.second
        if (syncTaskList.isEmpty()) {
            if (LogSwitch.isEnabled()) {
                LogPrinter.print(
                    'W', tag,
                    StringBuilder().append(strings.StringDecoder.i("", "")).append(uiItems.size)
                        .append("").append("").toString(),
                    null
                )
            }
            return
        }

        // Stored only after every check has passed, so a rejected start leaves the last run's
        // items visible.
        finishInfoState.value = uiItems
        this.finishInfos = finishInfos

        run {
            val tag = this.tag
            // Only the two companion tags select a preference to write; any other tag writes none.
            if (tag == RESTORE_TAG) {
                AppPreferences.prefs.edit()
                    .putBoolean(strings.StringDecoder.i("", ""), true).apply()
            } else if (tag == BACKUP_TAG) {
                AppPreferences.prefs.edit()
                    .putBoolean(strings.StringDecoder.i("", ""), true).apply()
            }
        }

        // The tracker and the cancel reason are cleared before launch so the flows do not show
        // values from the previous run.
        progressHolder.failure = null
        progressHolder.itemsState.value = emptyList()
        progressHolder.progressState.value = BatchProgress(0, 0, 0, 0, 0, 0.0F)
        cancelReason = null

        val mode = this.mode
        val size = syncTaskList.size
        val isServiceStarted = try {
            val intent = Intent(ctx, BackupForegroundService::class.java)
                .putExtra(strings.StringDecoder.i("", ""), mode.name)
                .putExtra(strings.StringDecoder.i("", ""), size)
            // From API 26 a service started from the background must be started as a foreground
            // service.
            if (Build.VERSION.SDK_INT >= 26) {
                ctx.startForegroundService(intent)
            } else {
                ctx.startService(intent)
            }
            true
        } catch (e: Throwable) {
            val serviceTag = strings.StringDecoder.i("", "")
            if (LogSwitch.isEnabled()) {
                LogPrinter.print('W', serviceTag, strings.StringDecoder.i("", "") + e.message, null)
            }
            false
        }

        serviceStarted = isServiceStarted

        // The job reference is replaced here; until then the previous, completed job stays in
        // place.
        job = scope.launch { enqueueBody(this@BackupRunner, syncTaskList, completionCallback, uiItems) }
    }

    companion object {
        @JvmField val BACKUP_TAG: String = strings.StringDecoder.i("", "")
        @JvmField val RESTORE_TAG: String = strings.StringDecoder.i("", "")
    }

}
