/*
 * Predicate over songs that raises maxDateAdded to each song's dateAdded if larger and accepts
 * songs added after threshold; e.g. max 100, threshold 50 and a song at 120 give max 120 and true.
 */
package app.dispatch6

import dev.android.player.framework.data.model.Song
import kotlin.jvm.internal.Ref

class LatestDateAddedFilter(val maxDateAdded: Ref.LongRef, val threshold: Long) : (Any?) -> Boolean {
    override fun invoke(t: Any?): Boolean {
        val song = t as Song
        maxDateAdded.element = maxOf(maxDateAdded.element, song.dateAdded.toLong())
        return song.dateAdded > threshold
    }
}
