/*
 * Predicate over songs with two modes picked by filterType: 0 treats filterSource as a query
 * string that matches every song when empty and otherwise searches title and artist name with a
 * NumberFormatter.literalPattern pattern; any other type hands the song to a CompositeFilter.
 */
package app.ui.listeners

import android.text.TextUtils
import app.mediacache.CompositeFilter
import app.prefs.NumberFormatter
import dev.android.player.framework.data.model.Song
import java.util.function.Predicate

class SongFilter(private val filterSource: Any, private val filterType: Int) : Predicate<Song> {
        override fun test(song: Song): Boolean {
            when (filterType) {
                0 -> {
                    if (TextUtils.isEmpty(filterSource as String)) return true
                    val pattern = NumberFormatter.literalPattern(filterSource)
                    return (pattern.matcher(song.title).find() || pattern.matcher(song.artistName).find())
                }
                else -> {
                    return (filterSource as CompositeFilter).accept(song)
                }
            }
        }
    }
