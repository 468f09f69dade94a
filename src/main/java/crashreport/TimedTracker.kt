package crashreport

import app.analytics.EventMetadata
import app.crash.core.CrashController
import java.util.concurrent.atomic.AtomicBoolean

/** Records errors the app caught (non-fatal) into the crash reporter's current session, through [controller]. */
class TimedTracker(val controller: Controller) {

    constructor(core: CrashController) : this(Controller(core))

    /** The crash reporter as the error log sees it: its crash [handler], session and [writer]. */
    class Controller(private val core: CrashController) {
        val handler: Handler? get() = core.uncaughtHandler?.let { Handler(it.handling) }

        val writer: Writer = Writer(core)

        fun currentSessionId(): String? = core.currentSessionId
    }

    /** [handlingCrash] is true while the reporter handles a crash. */
    class Handler(val handlingCrash: AtomicBoolean)

    /** Writes an event as a report of its session. */
    class Writer(private val core: CrashController) {
        fun writeEvent(error: Throwable, thread: Thread, type: String, metadata: EventMetadata, fatal: Boolean) {
            core.reportCoordinator.persistFatal(error, thread, metadata.sessionId, metadata.timestamp)
        }
    }
}
