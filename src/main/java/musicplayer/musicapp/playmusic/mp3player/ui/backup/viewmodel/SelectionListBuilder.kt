/*
 * Builds a flat restore selection list in which each selected playlist is followed by its selected
 * songs, then by the other selected songs that no playlist brought in. Song file names of the
 * selected playlists are first loaded concurrently and added to the selected file names. If any
 * load fails, the whole build returns null. The restore state is then read again, and per-song
 * restore sizes and playlist memberships come from that newer state.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel

import dev.android.player.business.backup.model.CloudPlaylist
import dev.android.player.business.backup.model.SongChangeAspect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import app.backup.items.CloudFileItem

internal object SelectionListBuilder {
    suspend fun build(viewModel: RestoreSelectorViewModel, scope: CoroutineScope): List<Any>? {
        val selectionState = viewModel.selection.value

        // load song file names of every selected playlist; give up if any of them could not be loaded
        val selectedPlaylists = viewModel.restoreState.value.playlists.filter { selectionState.selectedPlaylistUuids.contains(it.uuid) }
        val selectedFileNames = selectedPlaylists.map { playlist -> scope.async { viewModel.ensurePlaylistSongFileNames(playlist) } }
            .awaitAll()
            .map { names -> names ?: return null }
            .flatten()
            .let { ensuredFileNames -> selectionState.selectedFileNames + ensuredFileNames }

        // the restore state may have changed while the playlists were loading
        val restoreState = viewModel.restoreState.value

        // compute restore size per song fileName based on changeAspects and props
        val songSizesByFileName = restoreState.songs.associate { song ->
            val fileName = song.fileName
            val unchanged = restoreState.unchangedFileNames.contains(fileName)
            val aspects = restoreState.changeAspects[song.fileName] ?: emptySet()
            // Unchanged songs contribute 0 bytes. Example: aspects {COVER} counts only cover
            // bytes, while an empty aspect set counts song, cover and lyrics bytes. Negative or
            // missing sizes count as 0.
            val sum = if (unchanged) 0L else {
                val songBytes = if (aspects.isEmpty()) song.sizeBytes.takeIf { it >= 0L } ?: 0L else 0L
                val coverBytes = if (aspects.isEmpty() || aspects.contains(SongChangeAspect.COVER)) song.props.coverSizeBytes?.coerceAtLeast(0L) ?: 0L else 0L
                val lyricsBytes = if (aspects.isEmpty() || aspects.contains(SongChangeAspect.LYRICS)) song.props.lyricSizeBytes?.coerceAtLeast(0L) ?: 0L else 0L
                songBytes + coverBytes + lyricsBytes
            }
            fileName to sum
        }
        val selectedPlaylistUuids = selectionState.selectedPlaylistUuids
        // Playlists with an empty uuid are left out of the list entirely.
        val playlistsSelected = restoreState.playlists.filter { selectedPlaylistUuids.contains(it.uuid) && it.uuid.isNotEmpty() }
        val playlistsWithFiles = playlistsSelected.map { playlist ->
            val files = playlist.songFileNames
                ?.filter { fileName -> selectedFileNames.contains(fileName) }
                ?: emptyList()
            playlist to files
        }
        // Maps each selected file name to every selected playlist containing it, so a song in two
        // such playlists carries both uuids.
        val playlistFilesMap: Map<String, List<CloudPlaylist>> = buildMap {
            playlistsWithFiles.forEach { (playlist, files) ->
                files.forEach { fileName ->
                    val list = getOrPut(fileName) { mutableListOf() }
                    (list as MutableList<CloudPlaylist>).add(playlist)
                }
            }
        }
        val songsByFileName = restoreState.songs.associateBy { it.fileName }
        val consumedFileNames = hashSetOf<String>()
        return buildList {
            playlistsWithFiles.forEach { (playlist, playlistFiles) ->
                val cleaned = (playlist.songFileNames?.filter { fileName -> songsByFileName.containsKey(fileName) })
                add(playlist.copy(songFileNames = cleaned))
                val orderedSongsForPlaylist = playlistFiles.mapNotNull { songsByFileName[it] }
                orderedSongsForPlaylist.forEach { song ->
                    if (consumedFileNames.add(song.fileName)) {
                        val playlistsForSong = playlistFilesMap[song.fileName].orEmpty().map { it.uuid }
                        val sizeBytes = songSizesByFileName[song.fileName] ?: -1L
                        add(CloudFileItem(song, playlistsForSong, sizeBytes))
                    } else Unit
                }
            }

            // Selected songs not already emitted under a playlist are appended with no playlist
            // uuids, in restore-state song order.
            restoreState.songs
                .filter { song -> selectedFileNames.contains(song.fileName) }
                .filter { song -> consumedFileNames.contains(song.fileName).not() }
                .forEach { song ->
                    val sizeBytes = songSizesByFileName[song.fileName] ?: -1L
                    add(CloudFileItem(song, emptyList<String>(), sizeBytes))
                }
        }
    }
}
