package app.inject

/** Hands out an instance. */
interface InstanceProvider {
    fun get(): Any?
}
