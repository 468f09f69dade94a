package musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel

import app.backup.helpers.RestoreDeleteCoordinator
import kotlinx.coroutines.flow.update
import app.settings.NowPlayingMoreDialog

/**
 * Function3 shared by two callers: case 0 prunes deleted playlists and songs
 * from a [RestoreSelectorViewModel]; any other case updates the extra
 * description of the now-playing "more" dialog.
 */
class SelectorStateUpdater(private val target: Any, private val caseId: Int) : Function3<Any?, Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {

        when (caseId) {
            0 -> {
                val viewModel = target as RestoreSelectorViewModel
                p1 as RestoreDeleteCoordinator.DeleteOutcome
                val removedPlaylistUuids = p2 as Set<String>
                val removedSongFileNames = p3 as Set<String>

                // Prune selection sets so that entries for deleted items are removed.
                if (removedPlaylistUuids.isNotEmpty() || removedSongFileNames.isNotEmpty()) {
                    viewModel.selectionFlow.update { sel ->
                        sel.copy(
                            playlistIds = sel.playlistUuids - removedPlaylistUuids,
                            songFileNames = sel.songFileNames - removedSongFileNames
                        )
                    }

                    // Drop deleted items from the list state and prune deleted song
                    // file names from the surviving playlists.
                    viewModel.listFlow.update { state ->
                        val newSongs = state.songs.filterNot { it.fileName in removedSongFileNames }

                        // O(1) lookups of known song fileNames, avoiding O(M×S)
                        // rescan when parsing each playlist's song name list.
                        val knownSongFileNames = newSongs.mapTo(HashSet()) { it.fileName }

                        val newPlaylists = state.playlists.filterNot { it.uuid in removedPlaylistUuids }.map { playlist ->
                            val songFileNames = playlist.songFileNames
                            // Only prune if this playlist had any actually-deleted song FileNames
                            if (!songFileNames.isNullOrEmpty() &&
                                songFileNames.any { it in removedSongFileNames }) {

                                val prunedFileNames = songFileNames.filterNot { it in removedSongFileNames }

                                // Count the remaining file names that still have a song.
                                var survivingSongCount = 0
                                for (fn in prunedFileNames) {
                                    if (fn in knownSongFileNames) survivingSongCount++
                                }
                                playlist.copy(
                                    songFileNames = prunedFileNames,
                                    songCount = survivingSongCount
                                )
                            } else {
                                playlist
                            }
                        }

                        // Remove the M3U entries keyed by deleted playlist uuids.
                        val prunedM3uPaths = state.m3uPlaylistPaths - removedPlaylistUuids

                        // Remove the grouped M3U entries keyed by deleted song file names.
                        val prunedM3uGroupedSongs = state.m3uGroupedSongs - removedSongFileNames

                        val updatedDeletedPlaylistUuids = state.deletedPlaylistUuids - removedPlaylistUuids
                        val updatedDeletedSongFileNames = state.deletedSongFileNames - removedSongFileNames

                        state.copy(
                            songs = newSongs,
                            playlists = newPlaylists,
                            m3uPlaylistPaths = prunedM3uPaths,
                            m3uGroupedSongs = prunedM3uGroupedSongs,
                            deletedPlaylistUuids = updatedDeletedPlaylistUuids,
                            deletedSongFileNames = updatedDeletedSongFileNames
                        )
                    }
                }
            }
            else -> {
                val moreDialog = target as NowPlayingMoreDialog
                val visible = p1 as Boolean
                p2 as Long
                val text = p3 as String
                moreDialog.binding?.fifthActionItem?.setExtraDescriptionVisible(visible)
                moreDialog.binding?.fifthActionItem?.setExtraDescription(text)
            }
        }

        return Unit
    }
}
