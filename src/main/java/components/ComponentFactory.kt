package components

/** Builds a component from the components of [container]. */
fun interface ComponentFactory {
    fun create(container: ComponentContainer): Any
}
