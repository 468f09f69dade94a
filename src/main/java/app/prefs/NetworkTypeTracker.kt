/*
 * Feeds ConnectivityManager network callbacks into NetworkMonitor's map. Each update runs under
 * NetworkMonitor.lock together with a republish, so the map and the published type change
 * together.
 */
package app.prefs

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

class NetworkTypeTracker : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        // If NetworkMonitor has no manager set, the network is not recorded here, though
        // onCapabilitiesChanged can still add it later.
        val cm = NetworkMonitor.connectivityManager ?: return
        val caps = cm.getNetworkCapabilities(network)
        if (caps != null) {
            val t = NetworkMonitor.typeOf(caps)
            synchronized(NetworkMonitor.lock) {
                NetworkMonitor.networkTypes[network] = t
                NetworkMonitor.publishNetworkType()
            }
        }
    }

    override fun onCapabilitiesChanged(network: Network, caps: NetworkCapabilities) {
        // Uses the capabilities delivered with the callback and applies no internet or VPN filter,
        // so every reported network is classified by its transport alone.
        val t = NetworkMonitor.typeOf(caps)
        synchronized(NetworkMonitor.lock) {
            NetworkMonitor.networkTypes[network] = t
            NetworkMonitor.publishNetworkType()
        }
    }

    override fun onLost(network: Network) {
        synchronized(NetworkMonitor.lock) {
            // Removing the last entry makes the published type NONE.
            NetworkMonitor.networkTypes.remove(network)
            NetworkMonitor.publishNetworkType()
        }
    }
}
