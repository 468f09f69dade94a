/*
 * Keeps the artists that a predicate built from the given pattern accepts and returns them as a
 * new list.
 */
package app.artist.list

import app.filter.PatternMatcherPredicate
import app.filter.PredicateAdapter
import app.functional.Transformer
import dev.android.player.framework.data.model.Artist
import java.util.regex.Pattern
import java.util.stream.Collectors

class ArtistFilterFunction(private val pattern: Pattern) : Transformer<Any, Any> {

    /**
     * The input must be a List<Artist>. Results are collected into a fresh list, so an empty input
     * gives an empty list.
     */
    override fun apply(list: Any): Any {
        return (list as List<Artist>).stream().filter(
            PredicateAdapter(
                PatternMatcherPredicate(pattern, 1),
                1
            )
        ).collect(Collectors.toList())
    }

}
