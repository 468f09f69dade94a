/*
 * Joins three lists, expected to hold playlists, albums and artists, into one list of
 * RecommendPlayList items, keeping their order: first, then second, then third.
 */
package prefs

import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.RecommendPlayList
import io.reactivex.rxjava3.functions.Function3

/** The recommended playlists, albums and artists, in that order, as items of the recommended playlists component. */
class ListCombiner(private val kind: Int) : Function3<Any, Any, Any, List<Any>> {
    /**
     * Each argument is cast to List, so one that is not a list throws ClassCastException. Elements
     * of any other type are dropped; for example, [p1], [a1, x], [r1] give three items, with x
     * left out.
     */
    override fun apply(first: Any, second: Any, third: Any): List<Any> =
        ((first as List<*>) + (second as List<*>) + (third as List<*>)).mapNotNull { item ->
            when (item) {
                is PlayList -> RecommendPlayList(item, item.name, item.songCount)
                is Album -> RecommendPlayList(item, item.name, item.songCount)
                is Artist -> RecommendPlayList(item, item.name, item.songCount)
                else -> null
            }
        }
}
