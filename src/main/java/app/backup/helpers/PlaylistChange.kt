/*
 * Two outcomes: PlainPlaylistChange carries just the playlist, and AspectChange adds its set of
 * change aspects; being data classes, both compare by value.
 */
package app.backup.helpers

import dev.android.player.business.backup.model.CloudPlaylist
import dev.android.player.business.backup.model.PlaylistChangeAspect

/** Matching outcome for a single backed-up playlist. */
sealed class PlaylistChange {

    data class PlainPlaylistChange(val playlist: CloudPlaylist) : PlaylistChange()

    data class AspectChange(
        val playlist: CloudPlaylist,
        val aspects: Set<PlaylistChangeAspect>
    ) : PlaylistChange()
}
