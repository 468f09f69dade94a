package musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel

import dev.android.player.framework.data.model.PlayList

/**
 * Drops the "create new" placeholder and playlists of type 3, then removes
 * paths whose file name repeats within a playlist, keeping the first one.
 */
object PlaylistFilter : db.h<Any?, Any?> {

    override fun apply(value: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val playlists = value as List<PlayList>

        val out = playlists.asSequence().filter { pl ->
            pl.id != PlayList.SPECIAL_ID_CREATE_NEW && pl.type != 3
        }.toMutableList()

        out.forEach { pl ->
            pl.paths = pl.paths?.distinctBy { it.substringAfterLast('/') }
        }
        return out
    }
}
