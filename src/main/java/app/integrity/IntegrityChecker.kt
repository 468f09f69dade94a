package app.integrity

import app.TaskDispatcher
import app.util.AppUtils

import android.content.Context
import android.content.pm.PackageManager

import java.lang.reflect.Proxy
import java.util.Arrays

import kotlin.random.Random

object IntegrityChecker {
    val random: Random = AppUtils.createXorWowRandom(System.currentTimeMillis())

    fun haltProcess(): Nothing {
        throw TaskDispatcher.killProcessWithError(0, "System.exit returned normally, while it was supposed to halt JVM.")
    }

    /**
     * Returns the app's signing certificate as a hex string, or an empty string when the
     * package manager is proxied, the application class is not the expected one, or an
     * ancestor of it looks like a hooking class.
     */
    fun readSignature(context: Context): String {
        var digest = ""
        try {
            val mmer = context.packageManager.javaClass.getDeclaredField("mPM")
            mmer.isAccessible = true
            if (Proxy.isProxyClass(mmer.get(context.packageManager).javaClass)) {
                return digest
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return try {
            val appName = context.applicationContext.javaClass
            if (appName.simpleName != "MusicPlayerApplication") {
                return digest
            }
            var curent: Class<*>? = appName.superclass
            while (curent != null && curent.name != "android.app.Application") {
                if (curent.name.contains("Killer")) {
                    return digest
                }
                curent = curent.superclass
            }
            try {
                val ma = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures[0]
                ma.toCharsString()
            } catch (e: PackageManager.NameNotFoundException) {
                digest
            }
        } catch (e: Exception) {
            digest
        }
    }

    /** [readSignature] under the name the sleep-timer dialog's check calls. */
    fun readString(context: Context): String = readSignature(context)

    /** [haltProcess] under the name the sleep-timer dialog's check calls. */
    fun fail(): Nothing = haltProcess()

    /**
     * Compares a slice of the signing certificate with the expected value and halts the
     * process on a mismatch. On even milliseconds only a random-length prefix is compared.
     */
    fun verifySignature(context: Context) {
        try {
            val digest = readSignature(context).substring(2699, 2730)
            val bytesDigest = digest.toByteArray()
            val originalDigest = "5e793d4f806aa7f98fa4f6473d0cb01".toByteArray()
            val timemillis = System.currentTimeMillis()
            if (timemillis % 2L != 0L) {
                if (!Arrays.equals(originalDigest, bytesDigest)) haltProcess()
                return
            }
            var isKillArray = false
            val rr = random.nextInt(0, bytesDigest.size / 2)

            run loop@{
                for (index in 0..rr) {
                    if (bytesDigest[index] != originalDigest[index]) {
                        isKillArray = true
                        return@loop
                    }
                }
            }

            if (isKillArray) {
                haltProcess()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            haltProcess()
        }
    }
}
