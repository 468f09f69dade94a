/*
 * Models a cloud playlist as either changed, with the set of aspects that changed, or unchanged.
 * Because the parent is sealed, callers can handle both cases in an exhaustive when.
 */
package app.backup.helpers

import dev.android.player.business.backup.model.CloudPlaylist
import dev.android.player.business.backup.model.PlaylistChangeAspect
import strings.StringDecoder

sealed class ConfigLoader {
    data class ChangedPlaylist(
        val playlist: CloudPlaylist,
        val aspects: Set<PlaylistChangeAspect>
    ) : ConfigLoader() {
        override fun toString(): String =
            StringDecoder.decode("", "") + playlist + StringDecoder.decode("", "") + aspects + ")"
    }
    data class UnchangedPlaylist(val playlist: CloudPlaylist) : ConfigLoader() {
        override fun toString(): String = StringDecoder.decode("", "") + playlist + ")"
    }
}
