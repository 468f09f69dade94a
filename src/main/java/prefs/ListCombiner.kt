package prefs

import io.reactivex.rxjava3.functions.Function3

/** Puts the recommended playlists, albums and artists into one list, in that order. */
class ListCombiner(private val kind: Int) : Function3<List<*>, List<*>, List<*>, List<Any>> {
    override fun apply(first: List<*>, second: List<*>, third: List<*>): List<Any> =
        (first + second + third).filterNotNull()
}
