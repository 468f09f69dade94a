package app.components

import factory.ComponentSpec

/** Builds a [Component] from its [ComponentSpec]. */
interface ComponentFactory {
    fun create(spec: ComponentSpec): Component
}
