package app.mapping

/** Maps one value to another. */
fun interface MappingFunction {
    fun invoke(value: Any?): Any
}
