package app.scan

import android.content.Context
import app.mediacache.CacheConfig
import app.mediacache.CacheConfigLoader

/** The scan filter (shortest size and duration of a song that is scanned). */
object ScanFilterSettings {

    @JvmStatic
    fun load(context: Context): CacheConfig = CacheConfigLoader.loadConfig(context)
}
