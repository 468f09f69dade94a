/*
 * Combines two emitted lists into a Pair, first then second; any input that is not a list fails
 * the cast.
 */
package app.dispatch6

object ListPairCombiner : io.reactivex.rxjava3.functions.BiFunction<Any, Any, Any> {
    override fun apply(t: Any, u: Any): Any {
        val l = t as List<*>
        val r = u as List<*>
        return Pair(l, r)
    }
}
