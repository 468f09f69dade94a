/*
 * Answers three one-shot connectivity questions: whether mobile data can be used, whether the
 * active network is connected, and whether any network has Wi-Fi transport.
 */
package app.prefs

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import strings.StringDecoder

object NetworkUtils {

    fun hasMobileData(context: Context): Boolean {
        val appCtx = context.applicationContext
        // If the service is missing or of another type, the method returns false.
        val tm = appCtx.getSystemService(StringDecoder.decode("", "")) as? TelephonyManager ?: return false

        return try {

            val sim = tm.simState == TelephonyManager.SIM_STATE_READY
            // A SIM that is absent, locked or in any state other than ready returns false before
            // the data setting is read.
            if (!sim) return false

            val enabled = try {
                // From API 26 it reads the TelephonyManager flag. Below that it reads the global
                // setting named by the decoded key, where 1 means on and a missing value counts as
                // 0.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) tm.isDataEnabled else
                    Settings.Global.getInt(appCtx.contentResolver, StringDecoder.decode("", ""), 0) == 1
            } catch (_: Throwable) { false }

            enabled
        } catch (_: Throwable) {
            false
        }
    }

    @SuppressLint("MissingPermission")
    fun isNetworkConnected(context: Context): Boolean {
        val connectivityManager = context.applicationContext.getSystemService(StringDecoder.decode("", "")) as ConnectivityManager
        val info = connectivityManager.activeNetworkInfo
        // Reads the deprecated activeNetworkInfo, and having no active network gives false.
        return info != null && info.isConnected
    }

    @SuppressLint("MissingPermission")
    fun hasWifiTransport(context: Context): Boolean {
        val cm = context.applicationContext.getSystemService(StringDecoder.decode("", "")) as? ConnectivityManager ?: return false
        return try {
            // Any network with Wi-Fi transport counts, whether or not it is the active one or has
            // internet access.
            cm.allNetworks.any { network ->
                val caps = cm.getNetworkCapabilities(network)
                caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            }
        } catch (_: Throwable) { false }
    }
}
