/*
 * Keeps a map from each known Network to its NetworkType and publishes one combined type through a
 * StateFlow. refreshFromManager fills the map from a full scan of the ConnectivityManager, and
 * NetworkTypeTracker updates it from system callbacks. Every write shown here holds lock and then
 * calls publishNetworkType. connectivityManager must be set before callbacks arrive, or
 * onAvailable ignores them.
 */
package app.prefs

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import strings.StringDecoder
import dev.android.player.framework.utils.NetworkType
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@SuppressLint("MissingPermission")
object NetworkMonitor {
    private val TAG = StringDecoder.decode("", "")
    /**
     * Volatile so that callback threads see the manager once it has been assigned.
     */
    @Volatile var connectivityManager: ConnectivityManager? = null
    val started = AtomicBoolean(false)
    val registered: AtomicBoolean get() = started

    private val _networkType = MutableStateFlow(NetworkType.NONE)
    val networkType: StateFlow<NetworkType> = _networkType.asStateFlow()
    val networkTypeFlow: StateFlow<NetworkType> get() = networkType

    val networkTypes = HashMap<Network, NetworkType>()
    val lock = Any()

    /**
     * Only adds or overwrites entries; a network is removed in NetworkTypeTracker.onLost.
     */
    fun refreshFromManager(cm: ConnectivityManager) {
        try {
            synchronized(lock) {
                for (network in cm.allNetworks) {
                    val caps = cm.getNetworkCapabilities(network)
                    if (caps != null) {
                        val wifi = caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        val cellular = caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        val vpn = caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                        // Skips networks without internet capability, networks with neither Wi-Fi
                        // nor cellular transport, and any VPN; for example, a VPN running over
                        // Wi-Fi is not recorded.
                        if (!caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ||
                            !(wifi || cellular) ||
                            vpn
                        ) continue
                        networkTypes[network] = typeOf(caps)
                    }
                }
                publishNetworkType()
            }
        } catch (t: Exception) {
            StringDecoder.decode("", "")
        }
    }

    // Wi-Fi wins over cellular, cellular over any other transport
    fun publishNetworkType() {
        val vals = networkTypes.values
        val t = when {
            // For example, {A: CELLULAR, B: WIFI} publishes WIFI; once B is removed it publishes
            // CELLULAR, and an empty map publishes NONE.
            NetworkType.WIFI in vals -> NetworkType.WIFI
            NetworkType.CELLULAR in vals -> NetworkType.CELLULAR
            NetworkType.OTHER in vals -> NetworkType.OTHER
            else -> NetworkType.NONE
        }
        val s = _networkType.value
        if (s != t) {
            StringDecoder.decode("", "")
            s?.toString()
            StringDecoder.decode("", "")
            t.toString()
        }
        _networkType.value = t
    }

    /**
     * Wi-Fi is checked first, so a network that carries both Wi-Fi and cellular transports counts
     * as WIFI.
     */
    fun typeOf(caps: NetworkCapabilities): NetworkType {
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.WIFI
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.CELLULAR
            else -> NetworkType.OTHER
        }
    }
}
