package app.components

/** Builds a component from the other components in [ComponentContainer]. */
interface ContainerComponentFactory {
    fun createComponents(container: ComponentContainer): Any?
}
