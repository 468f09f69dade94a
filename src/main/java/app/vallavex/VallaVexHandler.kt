/*
 * Keeps disposables grouped by the hashCode of an anchor object and disposes a group when a what=0
 * message carrying that anchor reaches handleMessage. Messages run on a background HandlerThread
 * that starts the first time the handler is used. The watchers map is written both by register and
 * by handleMessage.
 */
package app.vallavex

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import io.reactivex.rxjava3.disposables.Disposable
import app.disposal.DisposableHolder
import strings.StringDecoder
import java.util.Objects

object VallaVexHandler : Handler.Callback {
    @JvmField
    val watchers = HashMap<Int, DisposableHolder?>()

    // Disposables are grouped by the anchor's hash code and released once the anchor is destroyed.
    @JvmStatic
    fun register(
        anchor: Any?,
        disposable: Disposable?
    ) {
        // A null anchor registers nothing. Anchors with equal hash codes share one holder.
        anchor ?: return
        if (watchers[anchor.hashCode()] == null) {
            watchers[anchor.hashCode()] = DisposableHolder()
        }
        val holder = watchers[anchor.hashCode()]
        holder?.add(disposable)
    }

    @JvmField
    val handlerThread: Lazy<HandlerThread> = lazy {
        HandlerThread("vallavex")
    }
    @JvmField
    var handler: Handler? = null
    val _handler: Handler
        get() {
            // The first access starts the thread and binds the handler to its looper. Later
            // accesses reuse the same handler.
            if (handler == null) {
                handlerThread.value.start()
                handler = Handler(handlerThread.value.looper, this)
            }
            return handler!!
        }

    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == 0) {
            val obj = msg.obj
            if (obj != null) {
                val holder = watchers[obj.hashCode()]
                holder?.dispose()
                // The entry is set to null rather than removed, and register treats null as
                // missing, so a later register creates a fresh holder.
                watchers[obj.hashCode()] = null
            }
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            msg.toString()
            StringDecoder.decode("", "")
            Objects.toString(obj)
        }
        // Returning true marks every message as handled, whatever its what value.
        return true
    }
}
