/*
 * Fills the room left under request.limit from request.candidates not already in selected,
 * preferring songs that DorveLioQueryFactory reports with a play count above zero. If those songs
 * alone fill the room, they are shuffled and cut to fit. Otherwise all of them are kept and topped
 * up with zero-count songs, which are shuffled and cut if there are too many. On success it writes
 * request.counts.bottom and reports partial true while the limit is still not reached.
 */
package app.geometry

import app.appstate.AppStateLog
import app.datastore.support.EmptyListProvider
import app.media2.TypeVisitor
import strings.StringDecoder
import dorvelio.DorveLioQueryFactory
import dev.android.player.framework.data.model.Song

class WeightedFillSelector(type: Int) : TypeVisitor(type) {

    override fun fetchSongs(request: SelectionRequest): SelectionResult {
        val selected = request.selected
        val selectedSize = selected.size
        val limit = request.limit
        if (selectedSize >= limit) {
            AppStateLog.log(StringDecoder.decode("", ""))
            return SelectionResult(emptyList(), false)
        }
        val rem = (limit - selected.size).takeIf { it >= 0 } ?: 0
        // Excludes by id against selected, whereas ExcludeSelector excludes the candidates
        // themselves.
        val excluded = selected.map { it.id }.toSet()
        val candidates = request.candidates
        val filtered = ArrayList<Song>()
        for (song in candidates) {
            if (song.id !in excluded) filtered.add(song)
        }
        if (filtered.isEmpty()) {
            AppStateLog.log(StringDecoder.decode("", ""))
            return SelectionResult(emptyList(), true)
        }
        // Songs with a play count come first; the rest only fill up what is still missing.
        val queried = if (rem > 0 && filtered.isNotEmpty()) {
            // Fetched once for the whole filtered list, and a song missing from the map counts as
            // zero plays.
            val counts = DorveLioQueryFactory.getPlayCountsBySongs(filtered)
            val unplayed = ArrayList<Song>()
            val fresh = ArrayList<Song>()
            for (song in filtered) {
                // unplayed collects songs with a count above zero, and fresh collects those with
                // zero or no entry.
                if ((counts[song.id] ?: 0) > 0) unplayed.add(song) else fresh.add(song)
            }
            // This only logs, so having more than ten zero-count songs changes no result.
            if (fresh.size > 10) {
                AppStateLog.log(StringDecoder.decode("", ""))
            }
            val base = unplayed.toMutableList()
            // With room 5 and eight counted songs, five random counted songs are returned and no
            // fresh ones.
            if (base.size >= rem) {
                val subList = EmptyListProvider.shuffledCopy(base).take(rem)
                AppStateLog.log(StringDecoder.decode("", ""))
                subList
            } else {
                AppStateLog.log(StringDecoder.decode("", ""))
                if (fresh.isEmpty()) base else {
                    // With room 5, two counted and seven fresh songs, freshSize is 3, so three
                    // random fresh songs follow the two counted ones. With only two fresh songs,
                    // both are added and the result falls short.
                    val freshSize = rem - base.size
                    val freshSubList = if (fresh.size > freshSize) {
                        EmptyListProvider.shuffledCopy(fresh).take(freshSize)
                    } else fresh
                    AppStateLog.log(StringDecoder.decode("", ""))
                    base.addAll(freshSubList)
                    base
                }
            }
        } else {
            AppStateLog.log(StringDecoder.decode("", "") + rem)
            emptyList()
        }
        if (queried.isEmpty()) {
            return SelectionResult(emptyList(), true)
        }
        // For example, three selected plus five chosen gives a bottom of 8.
        request.counts.bottom = selected.size + queried.size
        // partial is true only when fewer songs were found than the room. With limit 10, three
        // selected and four chosen, the total is 7 and partial is true.
        return if (selected.size + queried.size >= request.limit) {
            SelectionResult(queried, false)
        } else {
            SelectionResult(queried, true)
        }
    }
}
