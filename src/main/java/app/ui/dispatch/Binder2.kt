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

    interface BinderListener
}
