/*
 * Looks up serializers in the single object s_2.a, which primary, secondary and tertiary all refer
 * to.
 */
package serializers

import Lb.c_2
import Zb.b_2
import Zb.d_2
import app.collections2.s_2

class PolymorphicModule : M2.a_2() {
    val primary = s_2.a

    val secondary = primary

    val tertiary = secondary

    /**
     * typeArgumentsSerializers is ignored, so the result depends only on typeClass.
     */
    override fun <T : Any> q(
        typeClass: c_2<T>,
        typeArgumentsSerializers: List<b_2<*>>,
    ): b_2<T>? {
        @Suppress("UNCHECKED_CAST")
        return primary[typeClass] as b_2<T>?
    }

    override fun <T : Any> s(baseClass: c_2<in T>, value: T): d_2<T>? {
        // Returns null whenever baseClass.a rejects the value, before any lookup is made.
        if (!baseClass.a(value)) return null
        // This is a safe cast: an entry that is not a d_2 gives null, and the code moves on to the
        // provider cast below.
        val registered = secondary[baseClass] as? d_2<T>
        if (registered != null) {
            return registered
        }
        // Fall back to the default serializer provider registered for the base class, if any
        @Suppress("UNCHECKED_CAST")
        return (tertiary[baseClass] as ((T) -> d_2<T>?)?)?.invoke(value)
    }

}
