package linking

import inject.InstanceProvider
import supply.InstanceSupplier

/** Gives the update service client that [service] makes; [holder] is the module it belongs to. */
class LinkedProvider(private val holder: Any, private val service: Any) : InstanceSupplier<Any> {
    override fun get(): Any = when (service) {
        is InstanceProvider<*> -> service.provide()!!
        is InstanceSupplier<*> -> service.get()!!
        else -> service
    }
}
