package compat

import android.os.Handler
import android.os.Message
import android.view.ViewTreeObserver
import kotlin.jvm.internal.Ref

/** Hands each window focus change to the handler in [handlerRef] as message 1 with the focus as its object. */
class WindowFocusListener(private val handlerRef: Ref.ObjectRef<Handler?>) :
    ViewTreeObserver.OnWindowFocusChangeListener {

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        val msg = Message.obtain()
        msg.what = 1
        msg.obj = hasFocus
        handlerRef.element?.sendMessage(msg)
    }
}
