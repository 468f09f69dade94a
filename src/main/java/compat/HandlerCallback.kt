package compat

import android.os.Handler
import android.os.Message
import kotlin.jvm.internal.Ref

/**
 * Runs [block] when the window gains focus (message 1 with true): once, or every time when
 * [repeat]. On the devices and versions that need the layout fix ([useFixLayoutOpt] and
 * [fixLayoutOpt]) the block runs after the pending layout, posted to the handler.
 */
class HandlerCallback(
    private val handlerRef: Ref.ObjectRef<Handler?>,
    private val useFixLayoutOpt: Boolean,
    private val fixLayoutOpt: Boolean,
    private val repeat: Boolean,
    private val block: () -> Unit,
) : Handler.Callback {

    private var done = false

    override fun handleMessage(msg: Message): Boolean {
        if (msg.what != 1 || msg.obj != true) return false
        if (done && !repeat) return true
        done = true
        val handler = handlerRef.element
        if (useFixLayoutOpt && fixLayoutOpt && handler != null) {
            handler.post { block() }
        } else {
            block()
        }
        return true
    }
}
