package updateprovider

/** Makes its instance on the first [get] and hands the same one back afterwards. */
class InstanceProvider(private val factory: () -> Any) {
    private val instance by lazy(factory)

    fun get(): Any = instance
}
