package app.backup

/** The key components are registered under: their type. */
class ComponentKey(@JvmField val type: Class<*>) {
    companion object {
        @JvmStatic
        fun of(type: Class<*>): ComponentKey = ComponentKey(type)
    }
}
