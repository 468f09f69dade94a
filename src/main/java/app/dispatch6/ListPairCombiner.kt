package app.dispatch6

object ListPairCombiner : db.c_2<Any, Any, Any> {
    override fun apply(t: Any, u: Any): Any {
        val l = t as List<*>
        val r = u as List<*>
        return Pair(l, r)
    }
}
