/*
 * Builds the scan configuration for a full recursive volume scan. Paths of include/exclude items
 * with type 1 become excluded paths. The stored scan filter config is wrapped in a CompositeFilter
 * inside a KindedHolder of kind 1, and known file extensions limit what is scanned.
 */
package app.dispatch6

import dev.android.player.framework.data.model.IncludeExcludeItem
import music.library.MusicLibraryHolder
import app.mediacache.CacheConfig
import app.mediacache.CompositeFilter
import app.media3.KindedHolder
import app.prefs.FileExtensions
import selection.VolumeScanConfig
import java.util.concurrent.Callable
import app.AppContextHolder
import mediaquery.MediaQueryHelper

class IncludeExcludeConfigCallable : Callable<Any> {
    override fun call(): Any {
        val excludedPaths = HashSet<String>()
        val includeFilter: List<IncludeExcludeItem> = MediaQueryHelper.getIncludeExcludeItems(AppContextHolder.application)

        includeFilter.forEach {
            // Items of other types are ignored, and duplicate paths collapse in the set.
            if (it.type == 1) {
                excludedPaths.add(it.path)
            }
        }

        // blockingGet holds the calling thread until the config arrives.
        val cacheConfig: CacheConfig = MusicLibraryHolder.Holder.instance.getScanFilterConfig().blockingGet()
        val compositeFilter = CompositeFilter(cacheConfig)

        val kindedFilterHolder = KindedHolder(compositeFilter, 1)

        val config = VolumeScanConfig.Builder()
        config.excludedPaths = excludedPaths
        config.extensions = FileExtensions.EXTENSIONS
        config.scanMode = 2
        config.filter = kindedFilterHolder
        config.recursive = true

        val volumeScanConfig = VolumeScanConfig(config)
        return volumeScanConfig
    }
}
