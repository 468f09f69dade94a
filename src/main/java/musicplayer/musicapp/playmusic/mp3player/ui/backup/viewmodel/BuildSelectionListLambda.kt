package musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel

import app.backup.items.LocalFileItem
import app.backup3.LocalPlaylistMapper.toLocalPlaylist
import app.cache.toLocalSong as toLocalSongWithLyrics

/**
 * Builds the selection list: each selected playlist followed by its selected songs
 * (in playlist order), then the selected songs that are in no selected playlist.
 */
internal class BuildSelectionListLambda(
    private val selection: BackupSelectorViewModel.Selection2,
    private val state: BackupSelectorViewModel.ListState,
    private val vm: BackupSelectorViewModel
) {
    operator fun invoke(): List<Any> {
        val selectedPlaylistIds = selection.playlistIds
        val selectedSongIds = selection.songIds
        val filteredPlaylists = state.playlists
        val filteredSongs = state.songs
        val songsByKey = vm.songs
        val songEstimatedBytesById = state.songEstimatedBytesById
        val playlistEstimatedBytesById = state.playlistEstimatedBytesById
        val lyricsByKey = vm.lyricsByKey

        val selectedPlaylists = filteredPlaylists.filter {
            it.id in selectedPlaylistIds && !it.uuid.isNullOrEmpty()
        }

        // Build reverse mapping: songId -> list of playlist uuids
        val songIdToPlaylistUuids = mutableMapOf<Long, MutableList<String>>()
        selectedPlaylists.forEach { playlist ->
            val uuid = playlist.uuid!!
            playlist.paths.orEmpty()
                .mapNotNull { path ->
                    val fileName = path.substringAfterLast('/')
                    songsByKey[fileName]
                }
                .filter { it in selectedSongIds }
                .forEach { songId ->
                    songIdToPlaylistUuids.getOrPut(songId) { mutableListOf() }.add(uuid)
                }
        }

        val songById = filteredSongs.associateBy { it.id }
        val seen = HashSet<Long>()
        val result = mutableListOf<Any>()

        // Add playlist headers interleaved with their songs
        selectedPlaylists.forEach { playlist ->
            val songsInOrder = playlist.paths.orEmpty()
                .mapNotNull { path ->
                    val fileName = path.substringAfterLast('/')
                    songsByKey[fileName]
                }
                .filter { it in selectedSongIds }
                .mapNotNull { songById[it] }

            // Compute includeFiles for the playlist header from its selected songs
            val includeFiles = songsInOrder.mapNotNull { song ->
                song.path?.substringAfterLast('/')
            }
            result.add(playlist.toLocalPlaylist(includeFiles, playlistEstimatedBytesById[playlist.id] ?: -1L))

            // Add its songs as LocalFileItems
            songsInOrder.forEach { song ->
                if (seen.add(song.id)) {
                    val inPlaylistUuids = songIdToPlaylistUuids[song.id] ?: emptyList()
                    val sizeBytes = songEstimatedBytesById[song.id] ?: -1L
                    result.add(LocalFileItem(song.toLocalSongWithLyrics(lyricsByKey), inPlaylistUuids, sizeBytes))
                }
            }
        }

        // Add orphan songs (selected but not in any selected playlist)
        filteredSongs
            .filter { it.id in selectedSongIds && it.id !in seen }
            .forEach { song ->
                val sizeBytes = songEstimatedBytesById[song.id] ?: -1L
                result.add(LocalFileItem(song.toLocalSongWithLyrics(lyricsByKey), emptyList(), sizeBytes))
            }

        return result
    }
}
