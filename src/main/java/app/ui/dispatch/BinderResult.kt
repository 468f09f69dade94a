package app.ui.dispatch

/** Where the handler of a channel message sends its answer. */
interface BinderResult {
    fun reply(reply: Any?)
}
