/*
 * Measures the backup size of each changed or new song by splitting the songs into chunks, running
 * each chunk in its own coroutine in the caller's scope and then merging the per-chunk maps. Two
 * maps keyed by song id come back: the size the recorded change needs and the full size of audio,
 * cover and lyrics.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel

import dev.android.player.business.backup.model.SongChangeAspect
import dev.android.player.framework.data.model.Song
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import musicplayer.musicapp.playmusic.mp3player.ui.backup.helpers.BackupCandidates
import musicplayer.musicapp.playmusic.mp3player.ui.backup.helpers.SongChange
import app.cache.toLocalSong as toLocalSongWithLyrics

internal class ParallelSizeCollector(
    private val songs: List<Song>,
    private val selection: BackupCandidates,
    private val lookup: BackupSelectorViewModel
) {
    /**
     * Changed songs go first and new songs after, so a song id found in both lists ends with its
     * new-song sizes in the merged maps; an empty selection returns two empty maps without
     * starting any coroutine.
     */
    suspend fun CoroutineScope.collect(): Pair<HashMap<Long, Long>, HashMap<Long, Long>> {
        val changes = ArrayList<SongChange>(songs.size).apply {
            addAll(selection.changedSongs)
            addAll(selection.newSongs)
        }
        if (changes.isEmpty()) return hashMapOf<Long, Long>() to hashMapOf<Long, Long>()
        // Twice the processor count, kept within 4 to 16 and never above the number of changes: 8
        // processors give 16, but 5 changes cap it at 5.
        val parallelism = (Runtime.getRuntime().availableProcessors())
            .times(2)
            .coerceIn(4, 16)
            .coerceAtMost(changes.size)
        // Ceiling division: 100 changes over 16 give a chunk size of 7, which yields 15 chunks (14
        // of 7 and one of 2), so the chunk count can fall below the parallelism value.
        val chunkSize = (changes.size + parallelism - 1) / parallelism
        val chunks = changes.chunked(chunkSize.coerceAtLeast(1))
        val partialResults = chunks.map { chunk ->
            async {
                // Each coroutine fills its own pair of maps, so no map is written from two
                // coroutines; whether chunks really run at once depends on the receiver scope's
                // dispatcher.
                val altSizes = HashMap<Long, Long>(chunk.size)
                val expectedSizes = HashMap<Long, Long>(chunk.size)
                val lookupLyric = lookup.lyricsByKey
                chunk.forEach { change ->
                    val local = change.song.toLocalSongWithLyrics(lookupLyric)
                    // Negative lengths count as 0, and a missing cover or lyric adds 0.
                    val songSize = local.file.length().coerceAtLeast(0L)
                    val coverSize =
                        local.cover?.file?.length()?.takeIf { it >= 0L } ?: 0L
                    val lyricsSize =
                        local.lyric?.file?.length()?.takeIf { it >= 0L } ?: 0L
                    // For a modified song whose only changed aspect is COVER, with audio of
                    // 4000000, cover of 30000 and lyrics of 2000 bytes, the first map gets 30000
                    // and the second 4032000.
                    val fullSize = songSize + coverSize + lyricsSize
                    // Modified songs only count their changed cover and lyrics
                    val customSize = when (change) {
                        is SongChange.NewSong -> fullSize
                        is SongChange.ModifiedSong ->
                            (if (SongChangeAspect.COVER in change.changedAspects) coverSize else 0L) +
                                (if (SongChangeAspect.LYRICS in change.changedAspects) lyricsSize else 0L)
                    }
                    altSizes[change.song.id] = customSize
                    expectedSizes[change.song.id] = fullSize
                }
                altSizes to expectedSizes
            }
        }
        // Suspends until every chunk finishes and fails if any chunk fails; merging then runs in
        // the calling coroutine alone.
        val results = partialResults.awaitAll()
        val mergedAltSizes = HashMap<Long, Long>(songs.size)
        val mergedExpectedSizes = HashMap<Long, Long>(songs.size)
        results.forEach { (k, v) ->
            mergedAltSizes.putAll(k)
            mergedExpectedSizes.putAll(v)
        }
        return mergedAltSizes to mergedExpectedSizes
    }
}
