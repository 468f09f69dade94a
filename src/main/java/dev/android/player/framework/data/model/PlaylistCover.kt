/*
 * Mutable playlist cover record; every field has a default, allowing no-argument construction.
 */
package dev.android.player.framework.data.model

data class PlaylistCover(
    var id: Long = 0,
    var playlist_id: Long? = 0,
    var cover: String? = "",
    var update_time: Long? = 0
)
