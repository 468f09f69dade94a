package app.backup

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

/** The local backup jobs that are running, by key, and whether any backup keeps the app busy. */
object DownloadCache {
    val activeJobs = ConcurrentHashMap<String, Job>()

    val state = MutableStateFlow(false)

    fun setBusy(state: MutableStateFlow<Boolean>, busy: Boolean) {
        state.value = busy
    }
}
