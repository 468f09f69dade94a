/*
 * Checks at runtime that the app runs under its expected application class and signing
 * certificate, and ends the process through halt when the check fails. getSignature returns an
 * empty string when the package manager is a proxy, the application class is not
 * MusicPlayerApplication, or an ancestor class name contains "Killer"; otherwise it returns the
 * first signature as characters. verifySignature cuts a 31-character slice from that string and
 * compares it with an expected value, using either a random-length prefix check or a full
 * comparison depending on the clock's parity.
 */
package app.security

import android.content.Context
import android.content.pm.PackageManager
import app.TaskDispatcher
import app.util.AppUtils.Companion.createXorWowRandom
import java.lang.reflect.Proxy
import java.nio.charset.Charset
import kotlin.random.Random

object IntegrityChecker {
    /**
     * Seeded with the start time, this generator picks the prefix length in verifySignature.
     */
    val random: Random = createXorWowRandom(System.currentTimeMillis())

    /**
     * Returning Nothing lets callers end a failing branch with halt, and the Throwable from
     * killProcessWithError is thrown in case that call returns.
     */
    fun halt(): Nothing {
        throw TaskDispatcher.killProcessWithError(0, "System.exit returned normally, while it was supposed to halt JVM.")
    }

    /** [halt] under the name the playlist dialog's check calls. */
    fun fail(): Nothing = halt()

    /** [getSignature] under the name the hidden-folder screen's check calls. */
    fun readToken(context: Context): String = getSignature(context)

    fun getSignature(context: Context): String {
        var signature = ""
        try {
            // If the mPM field is missing or inaccessible, the exception is printed and the later
            // checks still run.
            val mPMField = context.packageManager::class.java.getDeclaredField("mPM")
            mPMField.isAccessible = true

            // A proxied package manager yields no signature
            if (Proxy.isProxyClass(mPMField.get(context.packageManager).javaClass)) {
                return signature
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val appContext = context.applicationContext
            if (appContext::class.java.simpleName != "MusicPlayerApplication") {
                return signature
            }

            var parentClass = appContext::class.java.superclass
            // Walks superclasses up to android.app.Application; a chain that never reaches it
            // stops at null and passes.
            while (parentClass != null && parentClass.name != "android.app.Application") {
                if (parentClass.name.contains("Killer")) {
                    return signature
                }
                parentClass = parentClass.superclass
            }

            val packageInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            // Only the first certificate is used, and a null signatures array throws and leaves
            // the result empty through the catch below.
            signature = packageInfo.signatures!![0].toCharsString()
        } catch (e: Exception) {
            // Any failure leaves the signature empty
        }

        return signature
    }

    fun verifySignature(context: Context) {
        try {
            // An empty or short signature makes substring throw, and the catch turns that into
            // halt, so every case where getSignature returned empty ends the process. The slice
            // covers indices 1861 to 1891, 31 characters, the same length as the expected string.
            val currentSignature = getSignature(context).substring(1861, 1892)
            val currentBytes = currentSignature.toByteArray(Charset.defaultCharset())
            val expectedBytes = "f089ebfaeb2e8576df6095177597b8e".toByteArray(Charset.defaultCharset())

            val comparisonMode = System.currentTimeMillis() % 2

            if (comparisonMode == 0L) {
                // Only a prefix of random length is compared on this path
                var mismatch = 0x8000000
                // With 31 bytes, size / 2 is 15, so range falls between 0 and 14 and the loop
                // compares the first 1 to 15 bytes.
                val range = random.nextInt(0, currentBytes.size / 2)
                for (i in 0..range) {
                    if (currentBytes[i] != expectedBytes[i]) {
                        mismatch = 0x10
                        break
                    }
                }
                // mismatch keeps its starting value only when every compared byte matched, which
                // makes the xor 0; after a mismatch it is 0x10 and the xor is nonzero.
                if ((mismatch xor 0x8000000) != 0) {
                    halt()
                }
            } else {
                // This path compares every byte, so the two arrays must also have equal length.
                if (!java.util.Arrays.equals(expectedBytes, currentBytes)) {
                    halt()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            halt()
        }
    }
}
