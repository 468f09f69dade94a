package app.components

import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory

/** A Firebase component factory under the app's name: [buildComponent] makes the instance from the container. */
interface InstanceFactory : ComponentFactory<Any?> {
    fun buildComponent(componentContainer: DependencyContainer): Any?

    override fun create(container: ComponentContainer): Any? = buildComponent(container)
}
