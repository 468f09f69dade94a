package watchdog

import com.android.app.anr.ANRError

/** Watches the main thread for stalls. */
object Watchdog {
    /** Told when the main thread stalls. */
    fun interface ANRListener {
        fun onAnr(anrError: ANRError)
    }
}
