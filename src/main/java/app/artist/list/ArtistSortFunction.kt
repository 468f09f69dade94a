/*
 * Passes the artist list to CommonUtils.sortByStatuses with one SortStatus and returns the same
 * list instance it received, so any reordering comes from that call acting on the list.
 */
package app.artist.list

import app.functional.Transformer
import app.utils.CommonUtils
import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.storage.sort.data.SortStatus
import strings.StringDecoder.decode

object ArtistSortFunction : Transformer<Any, Any> {

    override fun apply(list: Any): Any {
        val list2 = list as List<Artist>
        val cls = Artist::class.java
        CommonUtils.sortByStatuses(list2, cls, SortStatus(decode("", ""), 1))
        return list
    }
}
