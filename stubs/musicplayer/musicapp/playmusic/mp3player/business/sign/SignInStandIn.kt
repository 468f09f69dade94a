package musicplayer.musicapp.playmusic.mp3player.business.sign

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.auth.SignInCallback

/**
 * Stand-in for Google sign-in (Credential Manager and the older Google Sign-In client), which
 * needs Google Play services and a Google account, neither of which is here. It signs nobody in:
 * every sign-in ends in [SignInCallback.onError], so the backup screens stay on their own
 * "not signed in" path. [DefaultSignProvider] stands where CredentialSignProvider would,
 * [FallbackSignProvider] where LegacySignProvider would.
 */
class DefaultSignProvider(private val config: GoogleSignProvider.ServerClientConfig) : GoogleSignProvider {
    override suspend fun signOut(context: Context) {}

    override suspend fun signIn(activity: AppCompatActivity, callback: SignInCallback) {
        callback.onError(NOT_AVAILABLE, null)
    }
}

class FallbackSignProvider(private val config: GoogleSignProvider.ServerClientConfig) : GoogleSignProvider {
    override suspend fun signOut(context: Context) {}

    override suspend fun signIn(activity: AppCompatActivity, callback: SignInCallback) {
        callback.onError(NOT_AVAILABLE, null)
    }
}

private const val NOT_AVAILABLE = "Google sign-in is not available in this build"
