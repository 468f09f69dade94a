/*
 * Reports how many song and playlist aspects the list state holds, and whether both its song and
 * playlist lists are empty.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.activity

import musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel.BackupSelectorViewModel
import backup.report.BRUpdatedRatioReporter as UpdatedRatioReporter

internal suspend fun BackupSelectorActivity.reportUpdatedRatio(state: BackupSelectorViewModel.ListState): Any? {
    UpdatedRatioReporter.tryReport(
        this@reportUpdatedRatio.application,
        state.songAspectsById.size,
        state.playlistAspectsById.size,
        state.songs.isEmpty() && state.playlists.isEmpty(),
    )
    return Unit
}
