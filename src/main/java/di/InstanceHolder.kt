package di

/** Provides an [instance] that was made beforehand. */
class InstanceHolder(@JvmField val instance: Any?) : ComponentProvider<Any?> {
    override fun get(): Any? = instance
}
