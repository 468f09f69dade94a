package Gd

import java.util.function.Function

/** A Java stream [Function] over a Kotlin mapping function. */
class BoundMapper(private val mapper: (Any?) -> Any?) : Function<Any?, Any?> {
    override fun apply(t: Any?): Any? = mapper.invoke(t)
}
