/*
 * Loads the data for the backup selector. It first awaits the view model's cloud step, then reads
 * cached lyrics, classifies songs and playlists against the junk keywords, and indexes songs by
 * file name, all on the IO dispatcher. It then hands the result to vm.loadBackupState. The loading
 * flag is cleared in a finally block, so it drops even when a step throws.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel

import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.lyrics.LyricsRepository
import musicplayer.musicapp.playmusic.mp3player.ui.backup.helpers.ClassifyBackupCandidates

internal class LoadDataLambda(
    private val vm: BackupSelectorViewModel,
    private val playlists: List<PlayList>,
    private val songs: List<Song>
) : suspend (CoroutineScope) -> Unit {
    /** The compiled form: untyped lists and an unused continuation slot. */
    @Suppress("UNCHECKED_CAST")
    constructor(vm: BackupSelectorViewModel, playlists: List<*>, songs: List<*>, unused: Any?) :
        this(vm, playlists as List<PlayList>, songs as List<Song>)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        try {
            vm.ensureCloudSyncedBeforeClassify()
            // Read all cached lyrics in one pass.
            vm.lyricsByKey = withContext(Dispatchers.IO) { LyricsRepository.queryLyricsFiles() }
            // Classify the candidates, then index the songs by file name, both on the IO dispatcher.
            val junkKeywords = vm.lazyFilter.value
            val classified = withContext(Dispatchers.IO) {
                ClassifyBackupCandidates(junkKeywords, songs, playlists, vm.lyricsByKey)
            }
            vm.songByFileName = withContext(Dispatchers.IO) {
                val map = HashMap<String, Song>(songs.size)
                for (song in songs) {
                    // The key is the text after the last '/'. Songs sharing a file name collide
                    // and the later one wins: a/x.mp3 then b/x.mp3 keeps b/x.mp3.
                    map[song.path.substringAfterLast('/')] = song
                }
                map
            }

            // ── Backup state detection ──
            val hasLibrary = if (songs.isEmpty()) playlists.any { it.paths.isNullOrEmpty().not() } else true
            // hasLibrary is true with any song; with no songs, only if some playlist has a
            // non-empty paths list.
            vm.loadBackupState(classified, hasLibrary)
        } finally {
            vm.loadingFlow.value = false
        }
    }
}
