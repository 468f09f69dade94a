/*
 * Reads the preset playlists extra from an intent. On Android 13 (Tiramisu) and later it uses the
 * typed getter; on older versions it uses the deprecated untyped one. The result is null when the
 * intent has no such extra.
 */
package app.media.query

import android.content.Intent
import android.os.Build
import dev.android.player.framework.data.model.PredefinedPlaylist

object ParcelableCompat {

    /** The preset playlists that a sync request carries (see MusicSyncService.Starter). */
    @JvmStatic
    fun getParcelableArrayList(intent: Intent): ArrayList<PredefinedPlaylist>? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableArrayListExtra("add_predefined_playlists", PredefinedPlaylist::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableArrayListExtra("add_predefined_playlists")
        }
}
