package musicplayer.musicapp.playmusic.mp3player.business.sign

import android.content.Context
import androidx.activity.result.ActivityResult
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
            GoogleSignInOptions.l
        ).build()
        val googleSignInClient = GoogleSignIn.getClient(context, gso)
        googleSignInClient.signOut()
        googleSignInClient.a()
    }

    override suspend fun signIn(activity: AppCompatActivity, callback: SignInCallback) {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.l)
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
        val fragment = supportFragmentManager.findFragmentByTag(tag) as? ActivityResultFragment
            ?: ActivityResultFragment().also {
                val transaction = androidx.fragment.app.a_2(supportFragmentManager)
                transaction.c(0, it, tag, 1)
                transaction.i(true, true)
            }
        fragment.callback = activityResultRegistry
        val lifecycleScope = fragment.lifecycleScope
        lifecycleScope.launchWhenStarted {
            fragment.launch(signInIntent)
        }
    }

    class ActivityResultHandler(
        private val callback: SignInCallback
    ) : d.a_2<ActivityResult> {
        override fun a(it: ActivityResult) {
            val value = it.data
            val signInResult = if (value == null) {
                GoogleSignInResult(null, Status.g)
            } else {
                @Suppress("DEPRECATION")
                val statusExtra = value.getParcelableExtra<Status>("googleSignInStatus")
                @Suppress("DEPRECATION")
                val accountExtra = value.getParcelableExtra<GoogleSignInAccount>("googleSignInAccount")
                if (accountExtra == null) {
                    GoogleSignInResult(null, statusExtra ?: Status.g)
                } else {
                    GoogleSignInResult(accountExtra, Status.e)
                }
            }

            val status = signInResult.status
            val googleSignInAccount: GoogleSignInAccount? = signInResult.signInAccount
            val googleAuthTask = if (status.W0() && googleSignInAccount != null) {
                Tasks.forResult(googleSignInAccount)
            } else {
                Tasks.forException(ApiExceptionUtil.fromStatus(status))
            }
            StringDecoder.decode("", "")
            googleAuthTask.f(TaskExecutors.MAIN_THREAD){
                callback.onResult(AccountInfo.Parser.fromGoogleSignInAccount(it))
            }.c {
                callback.onError("error", it)
            }
        }
    }
}
