package app.handlers

import android.content.Context
import app.crash.core.DataCollectionGate
import app.time.ClockSource
import com.google.android.gms.tasks.TaskCompletionSource
import org.json.JSONObject
import java.io.File
import java.util.concurrent.atomic.AtomicReference

/**
 * Loads the crash reporter's settings from their cache file; [pendingSettings] completes with
 * the first settings loaded, [currentSettings] holds the latest.
 */
class SettingsLoader(
    val context: Context,
    val request: SettingsRequest,
    val clock: ClockSource,
    val parser: Any,
    val cacheIo: Any,
    val remoteCall: Any,
    val collectionGate: DataCollectionGate,
) {
    val pendingSettings = AtomicReference(TaskCompletionSource<Settings>())
    val currentSettings = AtomicReference<Settings>()

    private val cacheFile: File
        get() = File(File(context.filesDir, ".com.google.firebase.crashlytics.files.v2"), "com.crashlytics.settings.json")

    /** The cached settings, or null when there are none (or they expired and [strategy] honours expiry). */
    fun load(strategy: CacheStrategy): Settings? {
        if (strategy == CacheStrategy.SKIP_CACHE_LOOKUP) return null
        val json = try {
            if (!cacheFile.exists()) return null
            JSONObject(cacheFile.readText())
        } catch (e: Exception) {
            return null
        }
        val settings = Settings(json.optLong("expires_at", 0L), json)
        if (strategy != CacheStrategy.IGNORE_CACHE_EXPIRATION && settings.isExpired(clock.currentTimeMillis())) {
            return null
        }
        return settings
    }

    /** Saves [json] as the cached settings and makes them current. */
    fun save(json: JSONObject) {
        runCatching {
            cacheFile.parentFile?.mkdirs()
            cacheFile.writeText(json.toString())
        }
        context.getSharedPreferences("com.google.firebase.crashlytics", 0).edit()
            .putString("existing_instance_identifier", request.instanceId).apply()
        val settings = Settings(json.optLong("expires_at", 0L), json)
        currentSettings.set(settings)
        pendingSettings.get().trySetResult(settings)
    }
}
