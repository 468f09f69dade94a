package reflect

import java.lang.reflect.Constructor

/** Helpers for the messages of reflective object construction. */
object ReflectionUtils {
    /** How the reflective access is made; there is none to choose here. */
    interface Accessor

    @JvmField
    val ACCESSOR: Accessor? = null

    /** [constructor] written as Class#Class(ParamType, ...). */
    @JvmStatic
    fun describe(constructor: Constructor<*>): String {
        val owner = constructor.declaringClass
        val params = constructor.parameterTypes.joinToString(", ") { it.simpleName }
        return owner.name + "#" + owner.simpleName + "(" + params + ")"
    }
}
