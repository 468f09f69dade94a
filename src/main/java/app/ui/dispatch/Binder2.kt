package app.ui.dispatch

/** The handlers of messages that arrive on a message channel. */
class Binder2 {
    /** Answers one message through [BinderResult.reply]. */
    interface BinderCallback {
        fun onMessage(message: Any?, reply: BinderResult)
    }

    interface MessageHandler {
        fun onMessage(message: Any?, reply: BinderResult)
    }

    /** Gets the result of a call ([accept]) or of a resolution ([onResolved]); both do nothing unless overridden. */
    interface BinderListener {
        fun accept(result: Any?) {}

        fun onResolved(result: Any?) {}

        fun onDone(result: Any?) {}
    }
}
