package app.dispatch5

import android.os.Bundle

/** Told of an analytics event: the app it came from ([appId], null on the client side), its [name] and [params]. */
interface ClientListener {
    fun onEvent(appId: String?, name: String?, params: Bundle?)
}
