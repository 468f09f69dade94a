package sync

import dev.android.player.framework.data.model.PlayList

/** The playlists the playlist tab showed last, kept for the screens that read them without loading again. */
object PlayListSync {
    @Volatile
    var playlists: List<PlayList> = emptyList()
        private set

    @JvmStatic
    fun update(list: List<PlayList>) {
        playlists = ArrayList(list)
    }
}
