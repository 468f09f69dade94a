package inject

import supply.InstanceSupplier

/** Wraps providers so that each makes its instance once and hands the same one back afterwards. */
object SingletonCheck {
    @JvmStatic
    fun wrap(provider: Any): Any {
        return when (provider) {
            is InstanceSupplier<*> -> {
                val instance by lazy { provider.get() }
                InstanceSupplier { instance }
            }
            is InstanceProvider<*> -> {
                val instance by lazy { provider.provide() }
                InstanceProvider { instance }
            }
            else -> provider
        }
    }
}
