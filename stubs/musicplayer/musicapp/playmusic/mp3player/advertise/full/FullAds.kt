package musicplayer.musicapp.playmusic.mp3player.advertise.full

import android.net.ConnectivityManager
import android.net.Network

/**
 * Stand-in for the full-screen ad manager; the ads SDK is not here, so there is nothing to load
 * when the network comes back.
 */
object FullAds {
    class ConnectionCallback : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
        }
    }
}
