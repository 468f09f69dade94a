/*
 * Picks songs from request.songs whose ids are not among request.candidates, up to the room left
 * under the limit. When more songs qualify than fit, it shuffles them and cuts the list. Each exit
 * logs, and every result has partial set to false.
 */
package app.geometry

import app.appstate.AppStateLog
import app.datastore.support.EmptyListProvider
import app.media2.TypeVisitor
import strings.StringDecoder

class ExcludeSelector(type: Int) : TypeVisitor(type) {

    override fun fetchSongs(request: SelectionRequest): SelectionResult {
        val selected = request.selected
        val selectedSize = selected.size
        val limit = request.limit
        if (selectedSize >= limit) {
            AppStateLog.log(StringDecoder.decode("", ""))
            return SelectionResult(emptyList(), false)
        }
        val rem = (limit - selected.size).takeIf { it >= 0 } ?: 0
        // Ids come from candidates, not from selected.
        val excluded = request.candidates.map { it.id }.toSet()
        val queried = request.songs.filter { it.id !in excluded }
        if (queried.isEmpty()) {
            AppStateLog.log(StringDecoder.decode("", ""))
            return SelectionResult(emptyList(), false)
        }
        // With limit 5, two selected and ten songs left after filtering, three random songs are
        // returned.
        val filtered = if (queried.size >= rem) EmptyListProvider.shuffledCopy(queried).take(rem) else queried
        AppStateLog.log(StringDecoder.decode("", ""))
        return SelectionResult(filtered, false)
    }
}
