/*
 * Holds the two outcomes for one backed-up song, and ChangedSong's aspects are empty when no local
 * file matched.
 */
package app.backup.helpers

import dev.android.player.business.backup.model.CloudSong
import dev.android.player.business.backup.model.SongChangeAspect

/** Matching outcome for a single backed-up song. */
sealed class SongRestoreState {

    data class UnchangedSong(val song: CloudSong) : SongRestoreState()

    data class ChangedSong(
        val song: CloudSong,
        val aspects: Set<SongChangeAspect>
    ) : SongRestoreState()
}
