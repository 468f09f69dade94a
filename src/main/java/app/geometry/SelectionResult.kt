/*
 * Holds the songs one selector returns, a partial flag and optional counts, with equality, hash
 * and text built from all three.
 */
package app.geometry

import strings.StringDecoder
import dev.android.player.framework.data.model.Song

class SelectionResult(val songs: List<Song>, val partial: Boolean) {
    /**
     * None of the selectors sets it, so it stays null unless a caller assigns it.
     */
    var counts: Bounds? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is SelectionResult && songs == other.songs && partial == other.partial && counts == other.counts
    }

    override fun hashCode(): Int {
        // A null counts hashes as 0, which is consistent with equals treating two nulls as equal.
        return (songs.hashCode() * 31 + partial.hashCode()) * 31 + (counts?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return buildString {
            append(StringDecoder.decode("", ""))
            append(songs)
            append(StringDecoder.decode("", ""))
            append(partial)
            append(StringDecoder.decode("", ""))
            append(counts)
            append(')')
        }
    }
}
