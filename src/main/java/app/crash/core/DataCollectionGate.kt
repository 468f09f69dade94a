package app.crash.core

import app.platform.PlatformApp
import com.google.android.gms.tasks.TaskCompletionSource

/**
 * Whether crash data may be collected. [primarySignal] completes when collection is on by
 * default or set on; [secondarySignal] when the app grants it explicitly.
 */
class DataCollectionGate(val app: PlatformApp) {
    val lock = Any()
    val primarySignal = TaskCompletionSource<Void?>()
    val secondarySignal = TaskCompletionSource<Void?>()

    @Volatile
    var enabled: Boolean = true
        private set

    init {
        if (enabled) primarySignal.trySetResult(null)
    }

    fun setEnabled(value: Boolean) {
        enabled = value
        if (value) {
            synchronized(lock) { secondarySignal.trySetResult(null) }
        }
    }
}
