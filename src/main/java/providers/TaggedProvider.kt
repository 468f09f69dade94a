package providers

import holders.ValueHolder
import playcore.UpdateModule
import supply.InstanceSupplier

/** Gives the context of the update module that [holder] holds ([kind] 7). */
class TaggedProvider(private val holder: ValueHolder, @JvmField val kind: Int) : InstanceSupplier<Any> {
    override fun get(): Any = (holder.value as UpdateModule).context
}
