package app.rpc

import android.os.Bundle

/**
 * One request to the messaging services: its [id], the kind of message [what] and its [data].
 * The messages that expect no answer (message handled, notification retention) go one way.
 */
class RpcRequest(@JvmField val id: Int, @JvmField val what: Int, @JvmField val data: Bundle) {
    val oneWay: Boolean
        get() = what == 2 || what == 4
}
