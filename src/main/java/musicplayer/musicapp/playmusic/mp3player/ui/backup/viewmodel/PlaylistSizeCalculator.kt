/*
 * Estimates backup sizes for changed and new playlists, writing two maps keyed by playlist id: the
 * size the recorded change needs and the full size. Both values come from the playlist's cover
 * file length plus a fixed allowance, and the change kind decides whether the cover counts toward
 * the first map.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel

import dev.android.player.business.backup.model.PlaylistChangeAspect
import dev.android.player.framework.data.model.PlayList
import musicplayer.musicapp.playmusic.mp3player.ui.backup.helpers.BackupCandidates
import musicplayer.musicapp.playmusic.mp3player.ui.backup.helpers.PlaylistChange
import app.backup3.LocalPlaylistMapper.toLocalPlaylist

internal class PlaylistSizeCalculator(
    private val playlists: List<PlayList>,
    private val selection: BackupCandidates
) {
    /**
     * The playlists list only sets the maps' initial capacity; changed playlists are recorded
     * first, so an id also present among new playlists ends with the new-playlist values.
     */
    fun calculate(): Pair<HashMap<Long, Long>, HashMap<Long, Long>> {
        val altSizes = HashMap<Long, Long>(playlists.size)
        val expectedSizes = HashMap<Long, Long>(playlists.size)
        selection.changedPlaylists.forEach { change ->
            recordCoverSizes(altSizes, expectedSizes, change)
        }
        selection.newPlaylists.forEach { change ->
            recordCoverSizes(altSizes, expectedSizes, change)
        }
        return altSizes to expectedSizes
    }

    companion object {
        private fun recordCoverSizes(
            altSizes: HashMap<Long, Long>,
            expectedSizes: HashMap<Long, Long>,
            change: PlaylistChange
        ) {
            // The local form is built only to reach its cover; a missing cover or a negative
            // length counts as 0.
            val local = change.playlist.toLocalPlaylist(emptyList(), -1L)
            val coverSize = local.cover?.file?.length()?.takeIf { it >= 0L } ?: 0L
            // Each playlist adds a fixed 20480 bytes on top of its cover
            val customCoverSize = when (change) {
                is PlaylistChange.NewPlaylist -> coverSize
                is PlaylistChange.ModifiedPlaylist ->
                    if (PlaylistChangeAspect.COVER in change.changedAspects) coverSize else 0L
            } + 20480L
            // A modified playlist without a COVER change and with a 5000-byte cover records 20480
            // in the first map and 25480 in the second.
            val fullCoverSize = coverSize + 20480L
            altSizes[change.playlist.id] = customCoverSize
            expectedSizes[change.playlist.id] = fullCoverSize
        }
    }
}
