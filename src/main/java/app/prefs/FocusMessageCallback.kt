/*
 * Turns window-focus messages into a single delayed run of an action on the handler held in
 * handlerRef.
 */
package app.prefs

import android.os.Handler
import android.os.Message

// what 1: focus changed (obj holds whether the window has focus); what 2: run the action
class FocusMessageCallback(
    private val handlerRef: kotlin.jvm.internal.Ref.ObjectRef<Handler?>,
    private val restrictedVendor: Boolean,
    private val inSdkRange: Boolean,
    private val enabled: Boolean,
    private val action: () -> Any?
) : Handler.Callback {
    override fun handleMessage(message: Message): Boolean {
        when (message.what) {
            1 -> {
                val hasFocus = message.obj as Boolean
                // Each focus message first cancels any pending run, so quick focus flips collapse
                // into one action, and losing focus only cancels.
                handlerRef.element?.removeMessages(2)
                // The first match wins: enabled with restrictedVendor and inSdkRange waits 2000
                // ms, enabled alone waits 500 ms, and any other focus gain waits 50 ms. For
                // example, enabled true with restrictedVendor false gives 500 ms.
                when {
                    hasFocus && restrictedVendor && inSdkRange && enabled -> {
                        handlerRef.element?.sendEmptyMessageDelayed(2, 2000L)
                    }
                    hasFocus && enabled -> {
                        handlerRef.element?.sendEmptyMessageDelayed(2, 500L)
                    }
                    hasFocus -> {
                        handlerRef.element?.sendEmptyMessageDelayed(2, 50L)
                    }
                }
            }
            2 -> {
                action.invoke()
            }
        }
        return true
    }
}
