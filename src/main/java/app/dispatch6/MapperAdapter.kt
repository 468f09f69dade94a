package app.dispatch6

import java.util.function.Function

/** A Java stream [Function] over a Kotlin mapping function. */
class MapperAdapter<R>(@JvmField val mapper: (Any?) -> R, @JvmField val kind: Int) : Function<Any?, R> {
    override fun apply(t: Any?): R = mapper.invoke(t)
}
