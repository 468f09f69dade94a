/*
 * Signs a user in with Google through Credential Manager and reports the outcome to a
 * SignInCallback. If Credential Manager says it cannot serve the request, it falls back to the
 * legacy Google Sign-In provider. signIn builds a request that carries a hashed random nonce and
 * asks Credential Manager for a credential. It then checks that the credential is a Google ID
 * token credential, reads the token, verifies it on the IO dispatcher and turns the verified
 * payload into account info. Failures from the credential call go through
 * handleCredentialException, which picks the fallback, the cancellation error or a plain error.
 */
package musicplayer.musicapp.playmusic.mp3player.business.sign

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.credentials.exceptions.ClearCredentialProviderConfigurationException
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.GetCredentialProviderConfigurationException
import androidx.credentials.exceptions.GetCredentialUnsupportedException
import androidx.credentials.exceptions.NoCredentialException
import app.auth.SignInCallback
import app.auth.verifyIdToken
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.google.api.client.googleapis.auth.oauth2.GoogleIdToken
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import strings.StringDecoder
import java.security.MessageDigest
import java.util.UUID

/**
 * Uses config.serverClientId for the Credential Manager request, and also hands the same config to
 * the legacy fallback.
 */
class CredentialSignProvider(val config: GoogleSignProvider.ServerClientConfig) :
    GoogleSignProvider {

    /**
     * Created on first use and only by a fallback path, from this provider's own config, so both
     * flows use the same server client id.
     */
    private val legacyProvider by lazy { LegacySignProvider(this.config) }

    override suspend fun signOut(context: Context) {
        try {
            val credentialManager = CredentialManager.create(context)
            credentialManager.clearCredentialState(ClearCredentialStateRequest())
        } catch (e: Throwable) {
            // Every throwable is caught here. Only a provider configuration error is retried
            // through the legacy sign-out. Anything else is printed and swallowed, so signOut
            // never throws to its caller.
            when (e) {
                is ClearCredentialProviderConfigurationException -> {
                    legacyProvider.signOut(context)
                }
                else -> {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Most outcomes reach callback. Two cases throw out of signIn instead of reaching it: a
     * failure while setting up the digest, which happens before runCatching, and malformed
     * credential data, which is rethrown inside onSuccess.
     */
    override suspend fun signIn(activity: AppCompatActivity, callback: SignInCallback) {
        val clientId = config.serverClientId
        // A fresh random UUID is made on each call, so each request carries a different nonce.
        val rawNonce = UUID.randomUUID().toString()
        val bytes = rawNonce.toByteArray()
        // The algorithm name comes from a decoded string. getInstance throws if that algorithm is
        // unavailable, and nothing in signIn catches it.
        val md = MessageDigest.getInstance(StringDecoder.decode("", ""))
        val digest = md.digest(bytes)
        // Each digest byte is formatted with a decoded pattern, and the pieces are joined in byte
        // order to form the nonce sent with the request.
        val hashedNonce = digest.fold("") { str, it ->
            str + StringDecoder.decode("", "").format(it)
        }
        // Only the Sign in with Google option is requested, and it carries the hashed nonce, not
        // the raw one.
        val googleIdOption = GetCredentialRequest(
            listOf(
                GetSignInWithGoogleOption.Builder(clientId).setNonce(hashedNonce).build()
            ).toList()
        )

        // Any failure from creating the manager or from getCredential is held in result and
        // handled by onFailure below.
        val result = runCatching {
            val credentialManager = CredentialManager.create(activity)
            credentialManager.getCredential(activity, googleIdOption)
        }

        result.onSuccess { response ->
            val credential = response.credential
            // Any other credential kind, or a custom credential of another type, ends in the
            // Invalid Credential Type error.
            val isGoogleCredential = credential is CustomCredential &&
                    credential.type == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL"

            if (isGoogleCredential) {
                val tokenCredential = credential
                val data = tokenCredential.data

                // Read the Google ID token credential; malformed data is reported as GoogleIdTokenParsingException
                val idToken: String
                try {
                    val id =
                        data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID")
                    val token =
                        data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN")
                    val displayName = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_DISPLAY_NAME")
                    val familyName = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_FAMILY_NAME")
                    val givenName = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_GIVEN_NAME")
                    // From API 33 the typed getParcelable overload is used; older devices use the
                    // deprecated untyped one.
                    val profilePictureUri: Uri? = if (Build.VERSION.SDK_INT >= 33) {
                        data.getParcelable("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI", Uri::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        data.getParcelable("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI")
                    }
                    val phoneNumber = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PHONE_NUMBER")
                    // A missing id or token throws NullPointerException here, and the catch below
                    // rewraps it as GoogleIdTokenParsingException.
                    id!!
                    token!!

                    val bundle = Bundle()
                    bundle.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID", id)
                    bundle.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN", token)
                    bundle.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_DISPLAY_NAME", displayName)
                    bundle.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_FAMILY_NAME", familyName)
                    bundle.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_GIVEN_NAME", givenName)
                    bundle.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PHONE_NUMBER", phoneNumber)
                    bundle.putParcelable("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI", profilePictureUri)
                    // Empty values are rejected too, so idToken is only ever assigned a non-empty
                    // token.
                    if (id.length <= 0) {
                        throw IllegalArgumentException("id should not be empty")
                    }
                    if (token.length <= 0) {
                        throw IllegalArgumentException("idToken should not be empty")
                    }
                    idToken = token
                } catch (e: Exception) {
                    throw GoogleIdTokenParsingException(e)
                }

                try {
                    // Verification runs on the IO dispatcher. A null result is reported as a
                    // failure; a non-null token's payload is parsed into the account passed to
                    // callback.
                    val googleIdTokenVerified: GoogleIdToken? = withContext(Dispatchers.IO) {
                        verifyIdToken(
                            activity,
                            idToken
                        )
                    }
                    if (googleIdTokenVerified != null) {
                        callback.onResult(
                            AccountInfo.Parser.fromPayload(
                                googleIdTokenVerified.payload
                            )
                        )
                    } else {
                        callback.onError(
                            "Google Sign In Failed: Token verification returned null",
                            Exception("Google Sign In Failed")
                        )
                    }

                } catch (e: Exception) {
                    // Exceptions from verification or from payload parsing reach callback with
                    // their message.
                    callback.onError(
                        "Google Sign In Failed: ${e.message}",
                        e
                    )
                }

            } else {
                callback.onError(
                    "Google Sign In Failed: Invalid Credential Type",
                    Exception("Invalid Credential Type")
                )
            }
        }

        // Credential Manager exceptions are sorted by type in handleCredentialException; anything
        // else goes straight to callback.
        result.onFailure { e ->
            if (e is GetCredentialException) {
                handleCredentialException(activity, callback, e)
            } else {
                callback.onError(
                    "Google Sign In Failed: ${e.message}",
                    e
                )
            }
        }
    }


    /**
     * Configuration, no-credential and unsupported errors pass the same activity and callback to
     * the legacy provider. Cancellation reports a GoogleSignByUserCancelException. Any other error
     * reports its own message, or a decoded default when the message is null.
     */
    private suspend fun handleCredentialException(
        activity: AppCompatActivity,
        callback: SignInCallback,
        e: GetCredentialException
    ) {
        when (e) {
            is GetCredentialProviderConfigurationException,
            is NoCredentialException,
            is GetCredentialUnsupportedException -> {
                // Credential Manager cannot serve the request: fall back to the legacy Google Sign-In flow
                StringDecoder.decode("", "")
                legacyProvider.signIn(activity, callback)
            }
            is GetCredentialCancellationException -> {
                callback.onError(
                    StringDecoder.decode("", ""),
                    GoogleSignProvider.GoogleSignByUserCancelException()
                )
            }
            else -> {
                callback.onError(e.message ?: StringDecoder.decode("", ""), e)
            }
        }
    }
}
