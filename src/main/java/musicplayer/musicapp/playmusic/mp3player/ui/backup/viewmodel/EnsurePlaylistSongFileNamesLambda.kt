/*
 * Binds a view model to one cloud playlist, so invoking it has the view model ensure that
 * playlist's song file names.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel

import dev.android.player.business.backup.model.CloudPlaylist

internal class EnsurePlaylistSongFileNamesLambda(
    private val viewModel: RestoreSelectorViewModel,
    private val playlist: CloudPlaylist
) {
    suspend operator fun invoke() {
        viewModel.ensurePlaylistSongFileNames(playlist)
    }
}
