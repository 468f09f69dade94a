/*
 * Verifies a Google ID token. A verifier is built with the app's web client ID as the only
 * audience and a single allowed issuer, and the token is parsed with its JSON factory. The claims
 * are checked first, then the signature is tried against each cached public key. The token is
 * returned on the first key that verifies; otherwise the result is null. The key cache is
 * refreshed under its lock before use.
 */
package app.auth

import android.content.Context
import com.google.api.client.googleapis.auth.oauth2.GoogleIdToken
import java.math.BigInteger
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.util.Arrays
import java.util.Collections
import strings.StringDecoder
import app.datastore.support.EmptyListProvider
import app.http.DefaultHttpTransport
import app.json.JsonFactoryProvider
import app.oauth.IdTokenVerifier
import app.util.Checks
import musicplayer.musicapp.playmusic.mp3player.R

/**
 * Returns null for failed claims or when no key verifies the signature. Exceptions other than
 * SignatureException, including those from parsing and key refresh, propagate to the caller.
 */
suspend fun verifyIdToken(context: Context, idToken: String): GoogleIdToken? {
    val builder = IdTokenVerifier.Builder(DefaultHttpTransport(), JsonFactoryProvider.Holder.INSTANCE)
    builder.audience = EmptyListProvider.singletonListOf(context.getString(R.string.default_web_client_id))
    builder.setIssuers(Collections.singleton(StringDecoder.decode("", "")))
    val verifier = IdTokenVerifier(builder)
    val keyStore = verifier.publicKeyStore
    val token = GoogleIdToken.parse(keyStore.jsonFactory, idToken)

    // Issuer and audience must match; issue and expiry times allow five minutes of clock skew
    val claimsValid: Boolean = run {
        val issuers = verifier.issuers
        if (issuers != null && !issuers.contains(token.payload.issuer)) {
            return@run false
        }
        val audience = verifier.audience
        if (audience != null) {
            val tokenAudience = token.payload.audienceAsList
            // A token with no audience is rejected, and every audience it lists must be among the
            // allowed ones.
            if (tokenAudience.isEmpty() || !audience.containsAll(tokenAudience)) {
                return@run false
            }
        }
        val currentTimeMillis = System.currentTimeMillis()
        // Example: with expiry 1000 s, the token is accepted until 1,300,000 ms, and it is
        // accepted from (iat − 300) × 1000 ms on.
        currentTimeMillis <= (token.payload.expirationTimeSeconds + 300L) * 1000L &&
            currentTimeMillis >= (token.payload.issuedAtTimeSeconds - 300L) * 1000L
    }
    if (!claimsValid) {
        return null
    }

    // Refresh the cached public keys when missing or about to expire
    val lock = keyStore.lock
    // Holding the store's lock makes the expiry check, refresh and read one step for other holders
    // of that lock. Keys are refreshed if absent or within 300000 ms (five minutes) of expiring.
    lock.lock()
    val publicKeys: List<PublicKey>
    try {
        if (keyStore.publicKeys == null || System.currentTimeMillis() + 300000L > keyStore.expirationTimeMillis) {
            keyStore.refresh()
        }
        publicKeys = keyStore.publicKeys
    } finally {
        lock.unlock()
    }

    // A SignatureException only rejects the current key; the loop then tries the next one.
    for (key in publicKeys) {
        val signedContent = token.signedContentBytes
        val signature = token.signatureBytes
        val algorithm = token.header.algorithm
        val verified: Boolean = if ("" == algorithm) {
            val instance = Signature.getInstance("")
            instance.initVerify(key)
            instance.update(signedContent)
            try {
                instance.verify(signature)
            } catch (e: SignatureException) {
                false
            }
        } else if ("" == algorithm) {
            val instance = Signature.getInstance("")
            // Requires exactly 64 bytes: the first 32 are r and the last 32 are s, both as
            // unsigned big-endian values.
            Checks.checkArgument(signature.size == 64)
            // Re-encode the raw 64-byte (r, s) signature as a DER sequence
            val r = BigInteger(1, Arrays.copyOfRange(signature, 0, 32)).toByteArray()
            val s = BigInteger(1, Arrays.copyOfRange(signature, 32, 64)).toByteArray()
            // toByteArray adds a leading zero when the top bit is set and drops leading zero
            // bytes, so r and s can each range up to 33 bytes. The 6 accounts for the SEQUENCE tag
            // and length plus an INTEGER tag and length for each part. Example: r of 33 bytes and
            // s of 32 gives 71 bytes, with der[1] = 69.
            val derLength = r.size + 6 + s.size
            val der = ByteArray(derLength)
            der[0] = 48
            der[1] = (derLength - 2).toByte()
            der[2] = 2
            der[3] = r.size.toByte()
            System.arraycopy(r, 0, der, 4, r.size)
            val length = r.size
            der[length + 4] = 2
            der[length + 5] = s.size.toByte()
            System.arraycopy(s, 0, der, length + 6, s.size)
            instance.initVerify(key)
            instance.update(signedContent)
            try {
                instance.verify(der)
            } catch (e: SignatureException) {
                false
            }
        } else {
            false
        }
        if (verified) {
            return token
        }
    }
    return null
}
