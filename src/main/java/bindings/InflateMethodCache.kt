package bindings

import java.lang.reflect.Method

/** The static inflate(LayoutInflater, ViewGroup, boolean) method of each binding class, once looked up. */
object InflateMethodCache {
    @JvmField
    val methods: MutableMap<Class<*>, Method> = HashMap()
}
