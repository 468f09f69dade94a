package registry

/** Services registered by the Application, by the type they are looked up under. */
object ServiceRegistry {
    @JvmField
    val services: MutableMap<Class<*>, Any> = java.util.concurrent.ConcurrentHashMap()
}
