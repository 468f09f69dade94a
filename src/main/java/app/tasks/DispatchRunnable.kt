/*
 * Stores a target and an integer kind and, when run, switches on the kind to perform one of
 * thirteen deferred actions, casting the target to the type each branch needs. Callers must pass a
 * target whose type matches their kind, since a mismatch throws ClassCastException at the cast.
 * The secondary constructor fixes the kind to 6 for a U_2 message, which selects the delivery
 * branch. Kinds 0 through 11 are explicit, and every other value ends in the branch that releases
 * a player.
 */
package app.tasks

import app.flags.ActionDispatcher
import app.dispatch6.EventDispatcher
import app.themeselect.ThemePreviewFragment
import app.media.MediaHolder
import app.logging.ErrorLogger
import android.view.View
import androidx.activity.ComponentActivity
import androidx.media3.exoplayer.C_2
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.U_2
import androidx.media3.exoplayer.source.l_2
import com.airbnb.lottie.G_2
import com.inmobi.ads.InMobiAudio
import com.inmobi.media.ka_2
import com.inmobi.media.n1_2
import dev.android.player.lyrics.widget.MusicLoadingView
import kotlin.jvm.internal.Ref
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentThemePreviewBinding
import playback.PlaybackManager

class DispatchRunnable(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Runnable {

    /**
     * The owner argument is not kept. Only the message is stored as the target, paired with kind
     * 6.
     */
    constructor(owner: C_2, message: U_2) : this(message, 6)

    override fun run() {
        when (kind) {
            0 -> {
                val task = target as BRActivityLambda.Task
                task.perform()
            }
            1 -> {
                val fragment = target as ThemePreviewFragment
                val startIndex = ThemePreviewFragment.START_INDEX
                // Swaps the loading indicator for the pager only once the view is ready. Before
                // that point the binding is not touched.
                if (fragment.isViewReady) {
                    (fragment.binding as FragmentThemePreviewBinding).loadingView.visibility = View.GONE
                    (fragment.binding as FragmentThemePreviewBinding).pager.visibility = View.VISIBLE
                }
            }
            2 -> {
                val dispatcher = target as EventDispatcher
                // Posts a new event callback under code 1028 together with an ActionDispatcher of
                // kind 9 that wraps the same callback, then flushes the dispatcher's queue right
                // after.
                val event = dispatcher.obtainEventCallback()
                dispatcher.postEvent(
                    event,
                    1028,
                    ActionDispatcher(
                        event,
                        9
                    )
                )
                dispatcher.queue.flush()
            }
            3 -> {
                val period = target as l_2
                if (!period.N) {
                    period.r.j(period)
                }
            }
            4 -> {
                val musicLoadingView = target as MusicLoadingView
                musicLoadingView.startAnimation()
            }
            5 -> {
                val componentActivity = target as ComponentActivity
                // Only the two exact messages below are swallowed. Any other IllegalStateException
                // or NullPointerException, including one whose message differs in wording, is
                // rethrown to the caller.
                try {
                    // Calls the superclass back handling, bypassing the dispatcher
                    ComponentActivity.`access$onBackPressed$s1027565324`(componentActivity)
                } catch (e: IllegalStateException) {
                    if ("Can not perform this action after onSaveInstanceState" !=
                        e.message ) {
                        throw e
                    }
                } catch (e: NullPointerException) {
                    if ("Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference" !=
                        e.message ) {
                        throw e
                    }
                }
            }
            6 -> {
                val handler = target as U_2
                try {
                    synchronized(handler) {}
                    // The finally step runs whether or not the delivery call throws, so it is
                    // never skipped.
                    try {
                        handler.a.m(handler.d, handler.e)
                    } finally {
                        handler.b(true)
                    }
                } catch (ex: ExoPlaybackException) {
                    // The exception is logged and rethrown wrapped in RuntimeException, so it
                    // surfaces on whichever thread runs this instead of being dropped.
                    ErrorLogger.error("Unexpected error delivering message on external thread.", ex)
                    throw RuntimeException(ex)
                }
            }
            7 -> {
                val lottieTask = target as G_2
                lottieTask.c()
            }
            8 -> {
                val playbackManager = target as PlaybackManager
                playbackManager.player.start()
            }
            9 -> {
                val mAdImpl = target as InMobiAudio
                InMobiAudio.a(mAdImpl)
            }
            10 -> {
                val nativeAdImpl = target as Ref.ObjectRef<*>
                ka_2.a(nativeAdImpl)
            }
            11 -> {
                val inMobiTask = target as n1_2
                n1_2.c(inMobiTask)
            }
            else -> {
                // Every kind not matched above, including negative ones, releases the holder's
                // player. A stray kind with any other target fails at this cast.
                val mediaHolder = target as MediaHolder
                mediaHolder.player.release()
            }
        }
    }
}
