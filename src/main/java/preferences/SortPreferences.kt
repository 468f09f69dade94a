package preferences

import app.storage.SortBusiness
import dev.android.player.framework.storage.sort.data.SortStatus

/** Reads a stored sort order by its key (see [SortBusiness]). */
object SortPreferences {
    /** The order stored under [key], or the song list's default. */
    @JvmStatic
    fun load(key: String): SortStatus = SortBusiness.read(key, SortBusiness.defaultSongSort())
}
