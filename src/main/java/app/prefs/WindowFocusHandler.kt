package app.prefs

import android.os.Handler
import android.os.Message
import android.view.ViewTreeObserver
import kotlin.jvm.internal.Ref

/**
 * Forwards window focus changes to the referenced handler as message 1, dropping any pending ones.
 */
class WindowFocusHandler(val handlerRef: Ref.ObjectRef<Handler?>) :
    ViewTreeObserver.OnWindowFocusChangeListener {
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        val msg = Message.obtain()
        msg.what = 1
        msg.obj = hasFocus
        handlerRef.element?.removeCallbacksAndMessages(null)
        handlerRef.element?.sendMessage(msg)
    }
}
