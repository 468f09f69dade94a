package repository

import io.reactivex.rxjava3.functions.Function

/** The number of stored lyrics rows removed, passed on as it is. */
object LyricsResultMapper : Function<Any, Any> {
    override fun apply(removed: Any): Any = removed
}
