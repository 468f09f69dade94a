/*
 * Turns connectivity callbacks into debounced connected/disconnected notifications on the main
 * thread, scoped to a lifecycle. observe attaches a LifecycleNetworkObserver to the owner's
 * lifecycle. onStart gets a Context from the owner, looks up a ConnectivityManager and registers a
 * callback. onStop unregisters it, and onDestroy also drops pending work, the handler and the
 * listener. Each scheduleNotify call cancels the runnable posted before it and posts a new one
 * after debounceDelayMs, so only the last state in a burst reaches the listener, and only if it
 * differs from lastConnected.
 */
package dev.android.player.framework.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Handler
import android.os.Looper

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import strings.StringDecoder

/**
 * Emits network availability changes from the framework layer.
 *
 * The app can observe network state in Activity/Fragment through `LifecycleOwner`.
 */
object NetworkMonitor {

    fun interface NetworkStateListener {
        fun onNetworkStateChanged(connected: Boolean)
    }

    /**
     * Delay in milliseconds before a reported state is delivered; every new report within this
     * window starts it again.
     */
    val debounceDelayMs = 300L

    fun observe(
        lifecycleOwner: LifecycleOwner,
        listener: NetworkStateListener
    ): LifecycleNetworkObserver {
        // The observer is added right away, so if the owner is already started the lifecycle
        // replays onCreate and onStart to it and the callback is registered at once.
        return LifecycleNetworkObserver(
            lifecycleOwner = lifecycleOwner,
            listener = listener
        ).also { observer ->
            lifecycleOwner.lifecycle.addObserver(observer)
        }
    }

    class LifecycleNetworkObserver(
        private val lifecycleOwner: LifecycleOwner,
        private var listener: NetworkStateListener?
    ) : DefaultLifecycleObserver {

        private var connectivityManager: ConnectivityManager? = null
        private var networkCallback: ConnectivityCallback? = null
        /**
         * Null means nothing has been delivered since the last registration, so the first report
         * after onStart always reaches the listener, even if it repeats the state seen before
         * onStop.
         */
        private var lastConnected: Boolean? = null
        private var pendingNotify: Runnable? = null
        /**
         * Posts to the main looper, so listener calls run on the main thread; onDestroy sets it to
         * null, and later scheduleNotify calls then return early.
         */
        private var handler: Handler? = Handler(Looper.getMainLooper())

        override fun onCreate(owner: LifecycleOwner) = Unit
        override fun onResume(owner: LifecycleOwner) = Unit

        override fun onPause(owner: LifecycleOwner) = Unit

        /**
         * Changes that happen while stopped are not reported; onStart registers again.
         */
        override fun onStop(owner: LifecycleOwner) {
            unregister()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            unregister()
            // Pending work is cancelled before the handler is dropped, because afterwards there is
            // no reference left to cancel it with.
            pendingNotify?.let { handler?.removeCallbacks(it) }
            pendingNotify = null
            handler?.removeCallbacksAndMessages(null)
            handler = null
            listener = null
            connectivityManager = null

            owner.lifecycle.removeObserver(this)
        }

        override fun onStart(owner: LifecycleOwner) {
            // Activities are Contexts; a detached Fragment gives null, and any other owner type
            // also returns without registering.
            val context = when (owner) {
                is Context -> owner
                is Fragment -> owner.context
                else -> null
            } ?: return

            try {
                if (connectivityManager == null) {
                    // Looked up once and kept across stop/start cycles; if as? yields null, the ?.
                    // calls below do nothing.
                    connectivityManager = context.applicationContext.getSystemService(StringDecoder.decode("", "")) as? ConnectivityManager
                }
                if (networkCallback == null) {
                    // A new callback is made after each unregister, because unregister sets this
                    // field to null.
                    networkCallback = ConnectivityCallback(this@LifecycleNetworkObserver)
                }

                networkCallback?.let { callback ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // From API 24 the default network is tracked; older versions use a request
                        // for any network with internet capability.
                        connectivityManager?.registerDefaultNetworkCallback(callback)
                    } else {
                        connectivityManager?.registerNetworkCallback(
                            NetworkRequest.Builder()
                                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                                .build(),
                            callback
                        )
                    }
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                }
            } catch (error: Exception) {
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
            }
        }

        /**
         * Clears the pending notification first, so a debounced state from the old registration is
         * not delivered after stop. With no callback registered it does only that.
         */
        fun unregister() {
            try {
                pendingNotify?.let { handler?.removeCallbacks(it) }
                pendingNotify = null
                networkCallback?.let {
                    connectivityManager?.unregisterNetworkCallback(it)
                    // Reset so the first state after the next onStart is delivered.
                    lastConnected = null
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                }
                networkCallback = null
            } catch (error: Exception) {
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
            }
        }

        companion object {
            @JvmStatic
            fun scheduleNotify(observer: LifecycleNetworkObserver, connected: Boolean) {
                val handler = observer.handler ?: return
                observer.pendingNotify?.let(handler::removeCallbacks)

                // Debounced delivery; only reports a state that differs from the last one
                val notify = Runnable {
                    // Example: reports true, false, true within 300 ms leave only the last
                    // runnable, and if lastConnected is already true nothing is delivered.
                    if (observer.lastConnected != connected) {
                        observer.lastConnected = connected
                        observer.listener?.onNetworkStateChanged(connected)
                    }
                }
                observer.pendingNotify = notify
                handler.postDelayed(notify, debounceDelayMs)
            }
        }
    }
}
