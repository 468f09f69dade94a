package wrappers

/** What a registration hands back; [unregister] ends it. */
open class Handle(private val onUnregister: Runnable?) {
    fun unregister() {
        onUnregister?.run()
    }

    companion object {
        /** The reply sent back over a message channel when handling a message succeeded. */
        @JvmStatic
        fun wrap(value: Any?): List<Any?> = listOf(value)
    }
}
