/*
 * Turns each network callback into a connected or disconnected state and passes it, with the
 * observer, to NetworkMonitor.LifecycleNetworkObserver.scheduleNotify rather than notifying the
 * observer directly.
 */
package dev.android.player.framework.utils

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/** Reports the default network's coming and going to [observer], debounced. */
class ConnectivityCallback(private val observer: NetworkMonitor.LifecycleNetworkObserver) :
    ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        NetworkMonitor.LifecycleNetworkObserver.scheduleNotify(observer, true)
    }

    override fun onLost(network: Network) {
        // A loss reports false for whichever network was lost.
        NetworkMonitor.LifecycleNetworkObserver.scheduleNotify(observer, false)
    }

    /**
     * A capability change reports connected only while the network has the internet capability, so
     * a network that loses it reads as offline.
     */
    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        NetworkMonitor.LifecycleNetworkObserver.scheduleNotify(
            observer,
            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        )
    }
}
