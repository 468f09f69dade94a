/*
 * Checks at runtime that the app still carries its expected signing certificate and ends the
 * process when it does not. readSignature returns an empty string when the package manager's
 * internal field holds a proxy, when the application class has another simple name, or when a
 * superclass name contains Killer; otherwise it returns the first signature as characters.
 * checkSignature compares a fixed slice of that string with a stored value and halts on a mismatch
 * or any exception, so an empty signature also halts.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package security2

import android.content.pm.PackageManager
import app.util.AppUtils
import app.TaskDispatcher
import app.ui.special.BaseActivity
import java.lang.reflect.Proxy
import kotlin.random.XorWowRandom

internal object SignatureVerifier {

    /**
     * Seeded from the clock, so the compared prefix length changes between runs.
     */
    val random: XorWowRandom = AppUtils.createXorWowRandom(System.currentTimeMillis()) as XorWowRandom

    fun BaseActivity.readSignature(): String {
        try {
            val field = packageManager.javaClass.getDeclaredField("mPM").apply {
                isAccessible = true
            }
            // A package manager replaced by a proxy yields no signature
            if (Proxy.isProxyClass(field[packageManager].javaClass)) {
                return ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return try {
            applicationContext.let {
                if (it.javaClass.simpleName == "MusicPlayerApplication") {
                    var clazz = it.javaClass.superclass
                    // Walks up the superclasses until android.app.Application; any class in that
                    // chain whose name contains Killer makes the result empty.
                    while (clazz != null && clazz.name != "android.app.Application") {
                        if(clazz.name.contains("Killer")){
                            return@let ""
                        }
                        clazz = clazz.superclass
                    }
                    try {
                        packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures[0].toCharsString()
                    } catch (e: PackageManager.NameNotFoundException) {
                        ""
                    }
                } else {
                    ""
                }
            }
        } catch (e: Exception) {
            ""
        }
    }

    fun haltJvm(): Nothing {
        // The value returned by killProcessWithError is thrown, so the Nothing return type holds
        // even if that call returns.
        throw TaskDispatcher.killProcessWithError(0, "System.exit returned normally, while it was supposed to halt JVM.")
    }

    fun BaseActivity.checkSignature() {
        try {
            // substring(790, 821) throws on a string shorter than 821 characters, and the catch
            // turns that into a halt; the slice is 31 bytes long, the same as expected.
            readSignature().substring(790, 821).toByteArray().run {
                val expected = "7878e5194887d1b3201d299085ea793".toByteArray()
                // On even milliseconds only a prefix of random length is compared
                if (System.currentTimeMillis() % 2 == 0L) {
                    // With size 31, last is drawn from 0 to 14, so between 1 and 15 leading bytes
                    // are compared.
                    val last = random.nextInt(0, size / 2)
                    val result = if ((0..last).all { this[it] == expected[it] }) 1 shl 27 else 16
                    // result xor (1 shl 27) is zero only when the prefix matched; a mismatch
                    // yields 16 and halts.
                    if ((result xor (1 shl 27)) != 0) {
                        haltJvm()
                    }
                    return
                }
                // On odd milliseconds all 31 bytes must match.
                if (!expected.contentEquals(this)) {
                    haltJvm()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            haltJvm()
        }
    }

}
