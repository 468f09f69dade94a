package datastore

import android.content.Context
import android.os.Process

class SessionProcessChecker(
    internal val appContext: Context,
    uuidGenerator: UuidGenerator,
) : ProcessChecker {

    private val pid: Int = Process.myPid()
    private val sessionId: String by lazy { uuidGenerator.uuidString() }
    private var disabled = false
    @get:JvmName("processNameValue")
    private val processName: String by lazy {
        ProcessLister.getCurrentProcess(appContext).processName
    }


    /*** Checks if the stored data of the current process is missing or belongs to another pid or session */
    override fun isSessionStale(
        processDataMap: Map<String, ProcessData>,
    ): Boolean {
        /** Current process data */
        val currentProcess = processDataMap[getProcessName()]
        return currentProcess == null ||
                (currentProcess.pid != pid) ||
                (currentProcess.sessionId != sessionId)
    }

    /*** Creates an updated process details map with the current process */
    override fun addCurrentProcess(
        processDataMap: Map<String, ProcessData>?,
    ): Map<String, ProcessData> {
        val getCurrentProcessData = ProcessData(Process.myPid(), sessionId)

        return if (processDataMap != null) {
            processDataMap.toMutableMap()
                .apply {
                    /*** Add current process, also if it already existed */
                    this[getProcessName()] = getCurrentProcessData
                }
                .toMap()
        } else {
            mapOf(getProcessName() to getCurrentProcessData)
        }
    }

    /*** Disables the process checker. After this call, canProceed always returns false. */
    override fun disable() {
        disabled = true
    }

    /*** Allows the current process to proceed only if no running process of this app matches
     * its entry in the map */
    override fun canProceed(
        processDataMap: Map<String, ProcessData>,
    ): Boolean {
        if (disabled) return false

        return ProcessLister.getSameUidProcesses(appContext).map { processDetails ->
            processDataMap[processDetails.processName]?.let { processDetails to it }
        }.filterNotNull().none { (processDetails, processData) ->
            if (getProcessName() == processDetails.processName) {
                processDetails.pid == processData.pid && sessionId == processData.sessionId
            } else {
                processDetails.pid == processData.pid
            }
        }
    }

    override fun getProcessName(): String = processName

    override fun getProcesses(): Map<String, ProcessData> {
        return addCurrentProcess(emptyMap())
    }

}
