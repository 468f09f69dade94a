/*
 * Writes each fatal crash as one JSON file under reports in the file store, with trimmed frames,
 * session ids, version and the session's log, and lists the JSON files still there.
 */
package app.crash.core

import android.content.Context
import app.crash.logs.LogStore
import app.crash.logs.SessionMetadata
import app.crash.trim.TrimStrategy
import app.crash.workers.Workers
import app.handlers.SettingsLoader
import filestore.FileStore
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/** Turns crashes into report files in the crash reporter's folder, one file per crash. */
class ReportCoordinator(
    val context: Context,
    val identity: DeviceIdentity,
    val fileStore: FileStore,
    val appData: AppData,
    val logStore: LogStore,
    val sessionMetadata: SessionMetadata,
    val trimStrategy: TrimStrategy,
    val settingsLoader: SettingsLoader,
    val reportLimiter: AtomicInteger,
    val sessionSubscriber: CrashSessionSubscriber,
    val workers: Workers,
) {
    /**
     * Each read builds a fresh File and calls mkdirs, so the folder exists before any write or
     * listing.
     */
    val reportsDir: File get() = File(fileStore.filesDir, "reports").apply { mkdirs() }

    fun persistFatal(throwable: Throwable, thread: Thread, sessionId: String, timestamp: Long) {
        val frames = JSONArray()
        trimStrategy.collapseStackTrace(throwable.stackTrace).forEach { frames.put(it.toString()) }
        // JSONObject.put with a null value drops the key, so a missing app session, message or log
        // leaves that field out.
        val report = JSONObject()
            .put("session", sessionId)
            .put("appSession", sessionSubscriber.sessionId)
            .put("timestamp", timestamp)
            .put("thread", thread.name)
            .put("type", throwable.javaClass.name)
            .put("message", throwable.message)
            .put("frames", frames)
            .put("version", appData.versionName)
            .put("log", logStore.read())
        // Named by session and time: session abc at 1700 gives crash_abc_1700.json. A second crash
        // in the same session and millisecond overwrites the first.
        File(reportsDir, "crash_${sessionId}_$timestamp.json").writeText(report.toString())
    }

    /** The report files not sent yet. */
    fun pendingReports(): List<File> = reportsDir.listFiles()?.filter { it.name.endsWith(".json") } ?: emptyList()

    /**
     * Builds the coordinator from the same arguments in the same order, for callers that use a
     * static factory.
     */
    companion object {
        @JvmStatic
        fun create(
            context: Context, identity: DeviceIdentity, fileStore: FileStore, appData: AppData, logStore: LogStore,
            sessionMetadata: SessionMetadata, trimStrategy: TrimStrategy, settingsLoader: SettingsLoader,
            reportLimiter: AtomicInteger, sessionSubscriber: CrashSessionSubscriber, workers: Workers,
        ): ReportCoordinator = ReportCoordinator(
            context, identity, fileStore, appData, logStore, sessionMetadata, trimStrategy, settingsLoader,
            reportLimiter, sessionSubscriber, workers,
        )
    }
}
