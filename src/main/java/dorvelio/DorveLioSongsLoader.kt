/*
 * Turns today's database entries into playable songs. The entries' ids are looked up through
 * MediaQueryHelper, then MusicLibraryHolder filters the songs using the include/exclude items and
 * the cache config. Returns null rather than an empty list when there are no entries, nothing
 * resolves, or any step throws.
 */
package dorvelio

import app.AppContextHolder
import mediaquery.MediaQueryHelper.getSongsByIds
import mediaquery.MediaQueryHelper.queryIncludeExcludeItems
import app.mediacache.CacheConfigLoader
import dev.android.player.framework.data.model.Song
import music.library.MusicLibraryHolder
import music.library.PairSecondExtractor

class DorveLioSongsLoader {
    suspend fun load(): List<Song>? {
        val entries = DorveLioQueryFactory.queryDorveLioEntries()
        if (entries.isEmpty()) return null
        
        val idPairs = entries.map { android.util.Pair.create(it.first, it.second) }
        val musicLibraryHolder = MusicLibraryHolder.instance
        val resultList = ArrayList<Song>()
        try {
            // PairSecondExtractor reduces each pair to a long, and only that array is used for the
            // lookup.
            val ids = idPairs.stream()
                .mapToLong(PairSecondExtractor())
                .toArray()
            val context = AppContextHolder.application
            val songs = getSongsByIds(context, ids)
            val excludedPaths = queryIncludeExcludeItems(context)
            val cacheLevel = CacheConfigLoader.loadConfig(context)
            
            val filteredSongs = musicLibraryHolder.resolveSongs(songs, excludedPaths, cacheLevel)
            resultList.addAll(filteredSongs)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return if (resultList.isNotEmpty()) resultList else null
    }
}
