/*
 * Acts once when the splash ad wait runs out, logging and signalling the activity if no ad has
 * loaded, then cancelling its load job.
 */
package app.splash

import android.util.Log
import kotlin.jvm.internal.Ref
import musicplayer.musicapp.playmusic.mp3player.ui.splash.SplashActivity
import strings.StringDecoder
import app.prefs.FileLogger

class AdTimeoutAction(private val ref: Ref.BooleanRef, private val activity: SplashActivity, private val delayMs: Long) {
    fun run() {
        // Repeat calls after the first return here, because the shared flag is set before any
        // work.
        if (ref.element) return
        ref.element = true
        if (activity.adLoaded) {
            Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        } else {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")

            FileLogger.getInstance(activity).log(StringDecoder.decode("", "") + "" + delayMs + StringDecoder.decode("", ""))

            val msg = activity.handler
            // Posts message code 4 only when the activity has a handler.
            msg?.sendEmptyMessage(4)
        }
        val job = activity.loadJob
        // Runs in both branches, so loading stops whether or not the ad arrived.
        if (job != null) job.cancel(null)
    }
}
