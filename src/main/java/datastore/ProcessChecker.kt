package datastore

/** The data stored for one process of the app: its pid and the session it started. */
data class ProcessData(val pid: Int, val sessionId: String)

/** Makes the session ids that tell one start of a process from another. */
fun interface UuidGenerator {
    fun uuidString(): String
}

/** Decides from the stored process data whether the current process starts a new session. */
interface ProcessChecker {
    fun isSessionStale(processDataMap: Map<String, ProcessData>): Boolean

    fun addCurrentProcess(processDataMap: Map<String, ProcessData>?): Map<String, ProcessData>

    fun disable()

    fun canProceed(processDataMap: Map<String, ProcessData>): Boolean

    fun getProcessName(): String

    fun getProcesses(): Map<String, ProcessData>
}
