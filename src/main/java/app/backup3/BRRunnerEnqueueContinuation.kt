/*
 * Runs one batch backup or restore through the runner's progress holder, wrapped in a fresh log
 * session. Setup marks the runner Running and opens the session file under the Logger lock. The
 * finally block runs the optional callback, ends the session with a report, updates preferences
 * and finish events, then returns the runner to Idle.
 */
package app.backup3

import app.backup.service.SyncTask
import dev.android.player.business.backup.model.BRMode
import dev.android.player.business.backup.model.BatchReport
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.util.Date
import java.util.concurrent.CancellationException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import logging.Logger
import runtime.probe.RuntimeProbe
import musicplayer.musicapp.playmusic.mp3player.business.backup.BackupRunner
import musicplayer.musicapp.playmusic.mp3player.business.backup.RunnerStatus
import app.prefs.AppPreferences
import strings.StringDecoder
import app.typeface.SharedHelpers

/**
 * 批量备份/恢复执行器入口：调用 progressHolder.run 前置记录、结束后写结果/状态与埋点。
 */
internal suspend fun enqueueBody(
    runner: BackupRunner,
    items: List<SyncTask>,
    callback: (suspend () -> Unit)?,
    infos: List<Any>
) {
    // Set only in the cancellation branch; formatReport receives it alongside report and failure.
    var capturedCancellation = false
    runner.runnerStatus.value = RunnerStatus.Running
    // Bumped here and again at the end, so a run starting with sequence 4 leaves it at 6.
    runner.sequence.incrementAndGet()
    // A throwing buildTitle does not stop the run; the title becomes a decoded prefix plus the
    // exception message and ')'.
    val capturedType = runCatching { runner.buildTitle(infos) }
        .getOrElse { e -> StringDecoder.decode("", "") + e.message + ")" }
    val startMode = runner.mode
    // 开启新的日志会话文件：写入模式、开始时间与目录树
    synchronized(Logger) {
        if (RuntimeProbe.available()) {
            Logger.closeWriter()
            runCatching {
                val dir = Logger.logDir() ?: return@runCatching
                Logger.pruneOldFiles(dir)
                val now = System.currentTimeMillis()
                Logger.sessionStart = now
                val prefix = when (startMode) {
                    BRMode.BACKUP -> StringDecoder.decode("", "")
                    BRMode.RESTORE -> StringDecoder.decode("", "")
                }
                val file = File(dir, prefix + "_" + Logger.fileNameFormat.format(Date(now)) + StringDecoder.decode("", ""))
                val w = BufferedWriter(FileWriter(file, false))
                w.append(StringDecoder.decode("", "") + startMode.name + StringDecoder.decode("", "") + Logger.timeFormat.format(Date(now)) + StringDecoder.decode("", "")).append('\n')
                w.append(capturedType).append('\n')
                w.append(Logger.header).append('\n')
                w.flush()
                Logger.writer = w
                Logger.pending = null
            }.onFailure { StringDecoder.decode("", "") }
        }
    }
    var report: BatchReport? = null
    var failure: Throwable? = null
    try {
        if (RuntimeProbe.available()) {
            Logger.log('D', runner.tag, StringDecoder.decode("", "") + items.size, null)
        }
        StringDecoder.decode("", "")
        // If run throws, report stays null and formatReport receives null.
        report = runner.progressHolder.run(items)
        if (RuntimeProbe.available()) {
            val summary = StringDecoder.decode("", "") + report.totalCount +
                StringDecoder.decode("", "") + report.succeededCount +
                StringDecoder.decode("", "") + report.failedCount +
                StringDecoder.decode("", "") + report.skippedCount
            Logger.log('D', runner.tag, summary, null)
        }
    } catch (cause: CancellationException) {
        capturedCancellation = true
        if (RuntimeProbe.available()) {
            Logger.log('D', runner.tag, StringDecoder.decode("", "") + cause.message, null)
        }
        // Rethrown so cancellation still propagates after the finally block; other throwables are
        // kept in failure and not rethrown, so the function then returns normally.
        throw cause
    } catch (t: Throwable) {
        failure = t
        if (RuntimeProbe.available()) {
            Logger.log('E', runner.tag, StringDecoder.decode("", "") + t.message, t)
        }
    } finally {
        if (callback != null) {
            // NonCancellable lets the suspend callback run even after cancellation, and
            // runEnqueueCallback catches its errors, so they cannot skip the cleanup below.
            withContext(NonCancellable) { runEnqueueCallback(callback, runner) }
        }
        Logger.endSession(runner.formatReport(report, capturedCancellation, failure))
        when (runner.tag) {
            StringDecoder.decode("", "") -> {
                // The timestamp is saved only when at least one item succeeded or was skipped,
                // while the boolean flag is reset either way.
                if (runner.itemProgressFlow.value.succeeded > 0 || runner.itemProgressFlow.value.skipped > 0) {
                    val key = StringDecoder.decode("", "")
                    val now = System.currentTimeMillis()
                    val editor = AppPreferences.prefs.edit()
                    editor.putLong(key, now)
                    editor.apply()
                }
                val key = StringDecoder.decode("", "")
                val editor = AppPreferences.prefs.edit()
                editor.putBoolean(key, false)
                editor.apply()
            }
            StringDecoder.decode("", "") -> {
                val key = StringDecoder.decode("", "")
                val editor = AppPreferences.prefs.edit()
                editor.putBoolean(key, false)
                editor.apply()
            }
        }
        // Events fire on the same condition; if every item failed, say 3 failed and 0 succeeded or
        // skipped, none fire, yet the list is still cleared below.
        if (runner.itemProgressFlow.value.succeeded > 0 || runner.itemProgressFlow.value.skipped > 0) {
            runner.finishInfos.forEach { SharedHelpers.logEvent(it.eventName, it.eventValue) }
        }
        runner.finishInfos = emptyList()
        runner.runnerStatus.value = RunnerStatus.Idle
        runner.sequence.incrementAndGet()
        runner.job = null
    }
}
