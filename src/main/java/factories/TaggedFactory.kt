package factories

import supply.InstanceSupplier

/** Gives what [source] (a provider) makes; [kind] 5 is the update manager. */
class TaggedFactory(private val source: Any, @JvmField val kind: Int) : InstanceSupplier<Any> {
    override fun get(): Any = (source as InstanceSupplier<*>).get()!!
}
