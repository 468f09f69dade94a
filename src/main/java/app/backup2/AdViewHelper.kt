package app.backup2

/** The log tag of a backup step: its class name. */
interface AdViewHelper {
    fun logTag(): String = javaClass.simpleName
}
