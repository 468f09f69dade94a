package n6

import com.google.firebase.components.ComponentContainer

/**
 * The minified name of Firebase's ComponentContainer: [a] the component of a type, [e] the one of a
 * qualified type, [d] all of a qualified type, [g] a provider of a type.
 */
interface r_2 : ComponentContainer {
    fun <T> a(type: Class<T>): T
    fun e(type: q_2): Any?
    fun d(type: q_2): Set<*>
    fun g(type: Class<*>): Any?
}
