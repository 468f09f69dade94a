/*
 * Keeps the current crash session. Opening a session points the log store at it and writes a
 * start-time file under sessions. An uncaught crash first leaves the crash-marker file, then, if a
 * session is open, has the report coordinator write its report.
 */
package app.crash.core

import android.content.Context
import app.crash.logs.LogStore
import app.crash.logs.SessionMetadata
import app.crash.plugins.CrashPlugin
import app.crash.plugins.DeferredPluginHolder
import app.crash.workers.Workers
import app.holder.TaggedPair
import app.relay.EventRelay
import filestore.FileStore
import java.io.File
import java.util.concurrent.Executor

/** Opens sessions and records uncaught crashes through the [reportCoordinator]. */
class CrashController(
    val context: Context,
    val identity: DeviceIdentity,
    val collectionGate: DataCollectionGate,
    val fileStore: FileStore,
    val crashMarker: TaggedPair,
    val appData: AppData,
    val sessionMetadata: SessionMetadata,
    val logStore: LogStore,
    val reportCoordinator: ReportCoordinator,
    val nativeHolder: DeferredPluginHolder,
    val eventSink: EventRelay,
    val sessionSubscriber: CrashSessionSubscriber,
    val workers: Workers,
) {
    val plugin: CrashPlugin = nativeHolder

    @JvmField
    var uncaughtHandler: CrashHandler? = null

    @Volatile
    var currentSessionId: String? = null
        private set

    fun openSession(sessionId: String) {
        currentSessionId = sessionId
        logStore.sessionId = sessionId
        // The folder must exist before writeText, which fails when the parent is missing; the file
        // named by the session id holds its start time in milliseconds.
        File(fileStore.filesDir, "sessions").mkdirs()
        File(File(fileStore.filesDir, "sessions"), sessionId).writeText(System.currentTimeMillis().toString())
    }

    fun startSession(sessionId: String, executor: Executor) {
        // Runs openSession on the executor, so currentSessionId stays null until that task has
        // run.
        executor.execute { openSession(sessionId) }
    }

    /** Writes the crash marker and a report for [throwable]; runs on the crashing thread. */
    fun handleUncaughtException(thread: Thread, throwable: Throwable) {
        // Any failure here is swallowed, including a marker whose first element is not a String,
        // so the report below still gets written.
        runCatching { File(fileStore.filesDir, crashMarker.first as String).createNewFile() }
        // With no open session, only the marker is written and no report.
        val sessionId = currentSessionId ?: return
        reportCoordinator.persistFatal(throwable, thread, sessionId, System.currentTimeMillis())
    }
}
