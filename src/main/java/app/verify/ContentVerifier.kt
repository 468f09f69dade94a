package app.verify

import android.content.Context
import app.security.IntegrityChecker as CertificateReader
import kotlin.random.Random

/** For the signing-certificate check in the "last added" list's item click: the certificate text to compare, a random source, and the halt on a mismatch. */
object ContentVerifier {
    val random: Random = Random(System.currentTimeMillis())

    /** The app's signing-certificate text; empty when it cannot be read or the package manager is proxied. */
    fun getSignature(context: Context): String = CertificateReader.getSignature(context)

    fun onVerifyFailed(): Nothing = CertificateReader.halt()
}
