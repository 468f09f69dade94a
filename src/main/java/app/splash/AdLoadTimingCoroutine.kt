/*
 * Delays a splash timeout by a configured interval, then runs the timeout check whenever the
 * activity is resumed.
 */
package app.splash

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import musicplayer.musicapp.playmusic.mp3player.ui.splash.SplashActivity

class AdLoadTimingCoroutine(private val activity: SplashActivity) {

    suspend fun loadAdTiming() {
        val interval = withContext(Dispatchers.IO) { AdTimingConfigFetch.fetch(activity) }
        // A zero or negative configured interval turns the timeout off entirely.
        if (interval <= 0L) return
        delay(interval)

        // One flag is shared across every resume, so the action acts only once however often the
        // activity re-enters RESUMED.
        val done = Ref.BooleanRef()
        val resumed = Lifecycle.State.RESUMED
        activity.repeatOnLifecycle(resumed) { AdTimeoutAction(done, activity, interval).run() }
    }
}
