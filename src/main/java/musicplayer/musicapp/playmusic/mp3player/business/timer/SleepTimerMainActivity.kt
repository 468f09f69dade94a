package musicplayer.musicapp.playmusic.mp3player.business.timer

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Shows the sleep-timer sheet for the running timer (opened to extend it) and closes when the sheet is gone. */
class SleepTimerMainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                if (f is TimerStatusDialog) finish()
            }
        }, false)
        if (savedInstanceState == null) {
            TimerStatusDialog.show(supportFragmentManager, true)
        }
    }
}
