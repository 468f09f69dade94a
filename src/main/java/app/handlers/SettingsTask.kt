package app.handlers

import app.crash.workers.Workers
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * Runs once data collection is allowed: makes the cached settings current even when expired,
 * so that the reporter has settings to work with until fresh ones are saved.
 */
class SettingsTask(val loader: SettingsLoader, val workers: Workers) : SuccessContinuation<Void?, Void?> {
    override fun then(ignored: Void?): Task<Void?> {
        val settings = loader.load(CacheStrategy.IGNORE_CACHE_EXPIRATION)
        if (settings != null) {
            loader.currentSettings.set(settings)
            loader.pendingSettings.get().trySetResult(settings)
        }
        return Tasks.forResult(null)
    }
}
