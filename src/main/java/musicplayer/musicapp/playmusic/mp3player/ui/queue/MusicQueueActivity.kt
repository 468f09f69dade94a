/*
 * Hosts QueueFragment in the activity_manager layout after applying the theme and running the
 * signature check. If this is the only activity on ActivityStack, finishing it first starts
 * MainActivity with CLEAR_TOP, so the user lands on the main screen instead of leaving the app.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.queue

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.FragmentManager

import app.ui.special.BaseActivity
import security2.SignatureVerifier
import app.dispatch4.QueueFragment
import app.model2.ActivityStack
import strings.StringDecoder

import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.ui.main.MainActivity

class MusicQueueActivity : BaseActivity() {
    override fun finish() {
        if (ActivityStack.getInstance().activities.size == 1) {
            val intent = Intent(this, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            startActivity(intent)
        }
        super.finish()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyTheme()
        with(SignatureVerifier) { checkSignature() }
        setContentView(R.layout.activity_manager)
        try {
            // Put the queue fragment into the container
            val fragmentManager: FragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            StringDecoder.decode("", "")
            // The fragment is added only on first creation, because after recreation the fragment
            // manager restores the existing one and adding again would stack a duplicate.
            // commitAllowingStateLoss commits even if state is already saved.
            if (savedInstanceState == null) transaction.add(R.id.container, QueueFragment(), null)
            transaction.commitAllowingStateLoss()
        } catch (err: Exception) {
            err.printStackTrace()
            finish()
        }
    }
}
