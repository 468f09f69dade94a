package musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel

import dev.android.player.framework.data.model.PlayList

/**
 * Operator that filters out special playlists and deduplicates paths within a playlist.
 *
 * - Removes the "create new" special entry and playlists of type 3.
 * - Iterates the paths of each remaining playlist; a path whose key derived from the
 *   path was already seen is dropped, while the first occurrence's original form is kept.
 */
object PlaylistPathDeduper : db.h<List<PlayList>, List<PlayList>> {
    override fun apply(playlists: List<PlayList>): List<PlayList> {
        val result = playlists.filter { pl ->
            pl.id != PlayList.SPECIAL_ID_CREATE_NEW &&
                pl.type != 3
        }
        for (p in result) {
            val paths = p.paths ?: continue
            val seen = HashSet<String>()
            val deduped = ArrayList<String>()
            for (s in paths) {
                val key = Nb.s_2.a0('/', s!!, s)
                if (seen.add(key)) deduped.add(s)
            }
            p.paths = deduped
        }
        return result
    }
}
