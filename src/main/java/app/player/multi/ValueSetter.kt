/*
 * A two-argument callback whose constructor kind selects the behaviour. Kind 0 only casts a
 * Boolean and a PlayerEngine and returns Unit. Kind 1 sets a Genre's name. Every other kind joins
 * coroutine context elements into one comma-separated string.
 */
package app.player.multi

import androidx.appcompat.app.player.core.inner.PlayerEngine
import dev.android.player.framework.data.model.Genre
import kotlin.coroutines.CoroutineContext

class ValueSetter(
    val kind: Int,
) : Function2<Any, Any, Any> {

    override fun invoke(p1: Any, p2: Any): Any {
        when (kind) {
            0 -> {
                (p1 as Boolean)
                (p2 as PlayerEngine)
                return Unit
            }

            1 -> {
                val genre = p1 as Genre
                val name = p2 as String
                genre.name = name
                return Unit
            }

            else -> {
                val acc = p1 as String
                val element = p2 as CoroutineContext.Element
                // Works as a fold step: starting from an empty accumulator, elements A then B give
                // "A" and then "A, B".
                return if (acc.isEmpty()) element.toString() else "$acc, $element"
            }

        }
    }

}
