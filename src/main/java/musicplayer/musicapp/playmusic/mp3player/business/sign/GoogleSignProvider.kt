/*
 * Declares the suspend sign-in and sign-out contract that both Google providers implement. It also
 * holds the shared server client id config and the exception used to report a user-cancelled
 * sign-in.
 */
package musicplayer.musicapp.playmusic.mp3player.business.sign

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.auth.SignInCallback
import strings.StringDecoder

interface GoogleSignProvider {
    class GoogleSignByUserCancelException: Throwable(){
        override val message: String
            get() = StringDecoder.decode("", "")
    }

    class ServerClientConfig(
        val serverClientId: String
    )

    suspend fun signOut(context: Context)
    suspend fun signIn(activity: AppCompatActivity, callback: SignInCallback)
}
