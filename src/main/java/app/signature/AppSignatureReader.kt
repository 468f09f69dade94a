/*
 * readSignature returns the app's first signing certificate as a char string, or an empty string
 * when any check fails. It fails when the package manager's mPM field holds a dynamic proxy, or
 * the application class is not named MusicPlayerApplication. It also fails when a superclass below
 * android.app.Application has "Killer" in its name, when the package lookup fails, or when any
 * exception reaches the outer catch. haltProcess always ends in a throw.
 */
package app.signature

import app.TaskDispatcher
import app.util.AppUtils
import musicplayer.musicapp.playmusic.mp3player.ui.splash.PermissionRequestActivity
import android.content.Context
import android.content.pm.PackageManager
import java.lang.reflect.Proxy
import kotlin.random.Random

internal object AppSignatureReader {
    val random: Random = AppUtils.createXorWowRandom(System.currentTimeMillis())

    fun haltProcess() {
        // The value returned by killProcessWithError is thrown, so code after a haltProcess call
        // never continues normally.
        throw TaskDispatcher.killProcessWithError(0, "System.exit returned normally, while it was supposed to halt JVM.")
    }

    fun readSignature(activity: PermissionRequestActivity): String {
        var sig: String
        // A proxied package manager service means the process is hooked
        try {
            var field = activity.packageManager.javaClass.getDeclaredField("mPM")
            field.isAccessible = true
            if (Proxy.isProxyClass(field.get(activity.packageManager).javaClass)) return ""
        } catch (e: Exception) {
            // A failed reflective read only prints the trace, and the remaining checks still run.
            e.printStackTrace()
        }
        try {
            val applicationContext: Context = activity.applicationContext
            if (applicationContext.javaClass.simpleName == "MusicPlayerApplication") {
                var superclass: Class<*>? = applicationContext.javaClass.superclass
                while (superclass != null && superclass.name != "android.app.Application") {
                    // The match is case-sensitive.
                    if (superclass.name.contains("Killer", false)) return ""
                    superclass = superclass.superclass
                }
                try {
                    sig = activity.packageManager.getPackageInfo(
                        activity.packageName,
                        PackageManager.GET_SIGNATURES
                    ).signatures!![0].toCharsString()
                    return sig
                } catch (er: PackageManager.NameNotFoundException) {
                    return ""
                }
            }
        } catch (e: Exception) {
            return ""
        }
        sig = ""
        return sig
    }
}
