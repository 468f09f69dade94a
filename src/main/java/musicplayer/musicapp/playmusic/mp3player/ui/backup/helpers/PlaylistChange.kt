/*
 * Marks a local playlist as matched in the cloud with differing aspects, or as new with no cloud
 * match.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.helpers

import dev.android.player.business.backup.model.PlaylistChangeAspect
import dev.android.player.framework.data.model.PlayList

internal sealed class PlaylistChange {
    abstract val playlist: PlayList

    /**
     * The classifier builds one only with a non-empty aspect set.
     */
    data class ModifiedPlaylist(
        override val playlist: PlayList,
        val changedAspects: Set<PlaylistChangeAspect>
    ) : PlaylistChange()

    data class NewPlaylist(override val playlist: PlayList) : PlaylistChange()
}
