/*
 * Signs in with the Google Play services Google Sign-In client; CredentialSignProvider uses this
 * as its fallback. signIn builds options that request an ID token for the configured server client
 * id, plus email and profile. It then launches the sign-in intent through a tagged
 * ActivityResultFragment attached to the activity. ActivityResultHandler receives the activity
 * result, turns it into a succeeded or failed task, and reports to the callback.
 */
package musicplayer.musicapp.playmusic.mp3player.business.sign

import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.auth.SignInCallback
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.ApiExceptionUtil
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.tasks.Tasks
import app.prefs.ActivityResultFragment
import strings.StringDecoder

class LegacySignProvider(val config: GoogleSignProvider.ServerClientConfig) : GoogleSignProvider {

    override suspend fun signOut(context: Context) {
        val gso = GoogleSignInOptions.Builder(
            GoogleSignInOptions.DEFAULT_SIGN_IN
        ).build()
        val googleSignInClient = GoogleSignIn.getClient(context, gso)
        // Both calls only start tasks that are not awaited, so signOut returns before sign-out or
        // revocation has finished.
        googleSignInClient.signOut()
        googleSignInClient.revokeAccess()
    }

    override suspend fun signIn(activity: AppCompatActivity, callback: SignInCallback) {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(config.serverClientId)
            .requestEmail()
            .requestProfile()
            .build()

        val mGoogleSignInClient =
            GoogleSignIn.getClient(activity, gso)

        val signInIntent = mGoogleSignInClient.signInIntent

        val activityResultRegistry = ActivityResultHandler(
            callback = callback
        )
        // Reuse the tagged result fragment or add a new one to the activity
        val tag = StringDecoder.decode("", "")
        val supportFragmentManager = activity.supportFragmentManager
        // commitNowAllowingStateLoss attaches a new fragment at once, so the callback and
        // lifecycleScope below refer to an added fragment. Allowing state loss lets this run even
        // after the activity has saved its state.
        val fragment = supportFragmentManager.findFragmentByTag(tag) as? ActivityResultFragment
            ?: ActivityResultFragment().also {
                supportFragmentManager.beginTransaction().add(it, tag).commitNowAllowingStateLoss()
            }
        // This replaces any handler left from an earlier call, so only the newest callback
        // receives the result.
        fragment.callback = activityResultRegistry
        val lifecycleScope = fragment.lifecycleScope
        // The intent is launched only once the fragment's lifecycle has reached STARTED.
        lifecycleScope.launchWhenStarted {
            fragment.launch(signInIntent)
        }
    }

    /**
     * Rebuilds a GoogleSignInResult from the returned intent. No data means an internal error. A
     * missing account keeps the returned status, or falls back to an internal error. A present
     * account counts as success whatever the status extra says.
     */
    class ActivityResultHandler(
        private val callback: SignInCallback
    ) : ActivityResultCallback<ActivityResult> {
        override fun onActivityResult(it: ActivityResult) {
            val value = it.data
            val signInResult = if (value == null) {
                GoogleSignInResult(null, Status.RESULT_INTERNAL_ERROR)
            } else {
                @Suppress("DEPRECATION")
                val statusExtra = value.getParcelableExtra<Status>("googleSignInStatus")
                @Suppress("DEPRECATION")
                val accountExtra = value.getParcelableExtra<GoogleSignInAccount>("googleSignInAccount")
                if (accountExtra == null) {
                    GoogleSignInResult(null, statusExtra ?: Status.RESULT_INTERNAL_ERROR)
                } else {
                    GoogleSignInResult(accountExtra, Status.RESULT_SUCCESS)
                }
            }

            val status = signInResult.status
            val googleSignInAccount: GoogleSignInAccount? = signInResult.signInAccount
            // Success needs both a successful status and an account; otherwise the status becomes
            // an ApiException on a failed task.
            val googleAuthTask = if (status.isSuccess && googleSignInAccount != null) {
                Tasks.forResult(googleSignInAccount)
            } else {
                Tasks.forException(ApiExceptionUtil.fromStatus(status))
            }
            StringDecoder.decode("", "")
            // On success the account is converted to account info on the main-thread executor. On
            // failure the ApiException is reported with a fixed message.
            googleAuthTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD) {
                callback.onResult(AccountInfo.Parser.fromGoogleSignInAccount(it))
            }.addOnFailureListener {
                callback.onError("error", it)
            }
        }
    }

    /** Hands the account of a finished sign-in task to [callback]. */
    class SignInObserver(@JvmField val callback: SignInCallback)
}
