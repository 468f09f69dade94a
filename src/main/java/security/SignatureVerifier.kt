/*
 * Reads the app's signing certificate and ends the process unless a slice of it matches an
 * embedded constant. readSignature returns an empty string when the package manager's inner object
 * is a proxy, when the application class is not the expected one, or when a superclass name
 * contains Killer. verifySignature's substring call then throws on that empty string, and the
 * process halts.
 */
package security

import app.util.AppUtils
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import java.lang.reflect.Proxy
import java.util.Arrays
import kotlin.system.exitProcess

object SignatureVerifier {
    private val random: kotlin.random.Random = AppUtils.createXorWowRandom(System.currentTimeMillis())

    fun haltProcess(): Nothing {
        exitProcess(0)
    }

    fun readSignature(context: Context): String {
        try {
            // If the mPM field is missing or can't be accessed, the exception is only printed and
            // the class-hierarchy check still runs.
            val pmField = context.packageManager.javaClass.getDeclaredField("mPM")
            pmField.isAccessible = true

            // A proxied package manager means the signature could be spoofed
            val value: Any = pmField.get(context.packageManager)
            if (Proxy.isProxyClass(value.javaClass)) return ""
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return try {
            val applicationContext = context.applicationContext
            if (applicationContext.javaClass.simpleName == "MusicPlayerApplication") {
                var cls: Class<*>? = applicationContext.javaClass.superclass

                // The name match is case-sensitive and stops at android.app.Application, so the
                // framework classes above it are not examined.
                while (cls != null && cls.name != "android.app.Application") {
                    if (cls.name.contains("Killer", false)) return ""
                    cls = cls.superclass
                }

                val packageInfo: PackageInfo? = context.packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.GET_SIGNATURES
                )

                packageInfo?.signatures?.get(0)?.toCharsString().orEmpty()
            } else ""
        } catch (ignored: Exception) {
            ""
        }
    }

    fun verifySignature(context: Context) {
        try {
            var signature = readSignature(context)
            // Keeps characters 1432 to 1462, 31 in all; a shorter string throws, and the catch
            // turns that into haltProcess.
            signature = signature.substring(1432, 1463)

            val signatureBytes = signature.toByteArray(Charsets.UTF_8)
            val keyBytes = "517e049fe0c3668d5ce971f87e4d74b".toByteArray(Charsets.UTF_8)
            val matches = if (System.currentTimeMillis() % 2 == 0L) {
                // Compare only a random-length prefix
                val limit = random.nextInt(0, signatureBytes.size / 2)
                var index = 0
                while (index <= limit && signatureBytes[index] == keyBytes[index]) {
                    index++
                }
                val result = if (index > limit) 0x8000000 else 16
                // result equals 0x8000000 only when every compared byte matched, which makes the
                // xor 0 and matches true; a mismatch leaves 16, whose xor is nonzero.
                result xor 0x8000000 == 0
            } else Arrays.equals(keyBytes, signatureBytes)

            if (!matches) haltProcess()
        } catch (e: Exception) {
            e.printStackTrace()
            haltProcess()
        }
    }
}
