/*
 * Runs one of eleven unrelated actions chosen by mode, casting target and argument to the types
 * each branch needs. Modes 0 through 9 each have their own branch, and every other value,
 * negatives included, falls to the last one. Most branches are a single forwarding call. Mode 5 is
 * the only one that changes the running thread's priority and StrictMode policy before running a
 * task. The suppression lets this file reach members that are not public.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch9

import android.os.StrictMode
import androidx.fragment.app.SpecialEffectsController
import com.bytedance.sdk.component.kj.pcc.wh
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.media.Fi
import com.inmobi.media.Qm
import com.inmobi.media.f3_2
import com.inmobi.media.p2_2
import com.inmobi.media.xd_2
import consumers.ResultConsumer
import app.function2.Function1
import handlers.TrackingHandler
import playback.PlaybackManager
import queue.PlayQueueItem
import threads.ThreadConfig
import tracker.TimedTracker

// Runnable whose action is selected by [mode].
class DispatchRunnable(
    val mode: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                // Reads the source's current value at the moment run is called and hands it to the
                // consumer.
                val source = target as PlaybackSource
                (argument as ResultConsumer).accept(source.currentValue())
            }
            1 -> {
                val eventDispatcher = target as androidx.media3.exoplayer.audio.a_2
                val decoderName = argument as String?
                val listener = eventDispatcher.b
                DeviceInfo.sdkInt
                listener.`this$0`.r.h(decoderName)
            }
            2 -> {
                val controller = target as SpecialEffectsController
                val spec = argument as SpecialEffectsController.b_2
                // The state is applied only while controller.b still contains spec, so a spec
                // removed before this runs is left alone.
                if (controller.b.contains(spec)) {
                    spec.a.applyState(spec.c.J, controller.a)
                }
            }
            3 -> {
                wh.c(target as wh?, argument as Runnable?)
            }
            4 -> {
                val manager = target as PlaybackManager
                // The play flag is read when run executes, so the item opens in whatever playing
                // state the player has at that moment.
                manager.openSource(argument as PlayQueueItem, manager.player.isPlaying())
            }
            5 -> {
                val threadConfig = target as ThreadConfig
                val task = argument as Runnable
                // Priority and policy are set on the thread that calls run, before the task
                // starts, so the task runs under both. A null policy leaves the thread's current
                // policy in place.
                android.os.Process.setThreadPriority(threadConfig.priority)
                val threadPolicy = threadConfig.threadPolicy
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy)
                }
                task.run()
            }
            6 -> {
                (target as TimedTracker).track(argument as TrackingHandler)
            }
            7 -> {
                Fi.a(target as Function1<*, *>?, argument as Fi?)
            }
            8 -> {
                Qm.a(target as Qm?, argument as InMobiAdRequestStatus?)
            }
            9 -> {
                p2_2.a(target as p2_2?, argument as AdMetaInfo?)
            }
            else -> {
                xd_2.a(target as f3_2?, argument as xd_2?)
            }
        }
    }
}
