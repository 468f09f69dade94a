/*
 * Carries the inputs of one song selection, namely the song pool, the candidates and the limit. It
 * also holds mutable state the selectors read and write: selected and counts. Equality and hash
 * cover all five properties, the mutable ones included.
 */
package app.geometry

import strings.StringDecoder
import dev.android.player.framework.data.model.Song

class SelectionRequest(
    val songs: List<Song>,
    val candidates: ArrayList<Song>,
    val limit: Int
) {
    /**
     * Starts empty, and the selectors subtract its size from limit to get the room left.
     */
    val selected: MutableList<Song> = ArrayList()
    /**
     * FavoritesSelector and WeightedFillSelector set bottom to the selected size plus the number
     * of songs they return.
     */
    val counts: Bounds = Bounds(0, 0, 0, 0)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is SelectionRequest &&
                songs == other.songs &&
                candidates == other.candidates &&
                selected == other.selected &&
                limit == other.limit &&
                counts == other.counts
    }

    /**
     * Includes selected and counts, so the hash changes whenever a selector modifies them.
     */
    override fun hashCode(): Int {
        var r = songs.hashCode()
        r = 31 * r + candidates.hashCode()
        r = 31 * r + selected.hashCode()
        r = 31 * r + limit.hashCode()
        r = 31 * r + counts.hashCode()
        return r
    }

    /**
     * Interleaves decoded labels with the five properties in declaration order and ends with ')'.
     */
    override fun toString(): String {
        return buildString {
            append(StringDecoder.decode("", ""))
            append(songs)
            append(StringDecoder.decode("", ""))
            append(candidates)
            append(StringDecoder.decode("", ""))
            append(selected)
            append(StringDecoder.decode("", ""))
            append(limit)
            append(StringDecoder.decode("", ""))
            append(counts)
            append(')')
        }
    }
}
