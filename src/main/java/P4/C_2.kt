/*
 * Runs one of several unrelated jobs from a single Runnable, chosen by the kind code fixed at
 * construction. The D_2 constructor always sets kind 0 and the zacm constructor kind 3, while the
 * generic constructor takes any code. Kind 2 reschedules itself every 1800 ms while its view stays
 * attached. Any code not matched drains a task runner until nothing is queued, logging timings
 * when FINE logging is enabled.
 */
package P4

import com.google.android.gms.ads.internal.client.zzeu
import com.google.android.gms.ads.internal.util.zzat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.internal.zacm
import com.google.android.gms.measurement.internal.zznl
import java.util.logging.Level
import musicplayer.musicapp.playmusic.mp3player.view.RippleEffectView

/** Runs one of several tasks; [a] selects which one applies to [b]. */
class C_2 : Runnable {
    @JvmField val a: Int
    @JvmField val b: Any

    constructor(b: D_2, flag: Boolean) {
        a = 0
        this.b = b
    }

    constructor(b: zacm) {
        a = 3
        this.b = b
    }

    constructor(target: Any, kind: Int) {
        a = kind
        b = target
    }

    override fun run() {
        when (a) {
            0 -> (b as D_2).a.N()
            1 -> (b as zznl).l()
            2 -> {
                val view = b as RippleEffectView
                // Once the view is detached the loop ends: animation is stopped and ripples
                // cleared without reposting, and runCatching swallows any exception from that
                // cleanup.
                if (!view.isAttachedToWindow) {
                    runCatching {
                        view.stopAnimation()
                        view.clearRipples()
                    }
                } else {
                    val radius = view.rippleRadius
                    val color = view.rippleColor
                    val ripple = RippleEffectView.Ripple(0)
                    ripple.radius = radius
                    ripple.color = color
                    // At most two ripples are shown at a time.
                    if (view.ripples.size < 2) {
                        view.ripples.add(ripple)
                    }
                    view.invalidate()
                    // Posting this same runnable keeps the loop going; when rippleHandler is null,
                    // no further run is scheduled.
                    view.rippleHandler?.postDelayed(this, 1800L)
                }
            }
            3 -> {
                val result = ConnectionResult(4, null, null)
                (b as zacm).g.b(result)
            }
            4 -> {
                val client = b as zzeu
                synchronized(client.h) {
                    client.c()
                }
            }
            5 -> {
                val util = b as zzat
                util.d(util.a)
            }
            else -> {
                // Runs queued tasks until none is left.
                while (true) {
                    val taskRunner = b as le.d_2
                    // Only fetching the next task holds the runner's monitor; the task runs
                    // outside it, and a null from c() returns from run().
                    val task: le.a_2 = synchronized(taskRunner) {
                        taskRunner.c()
                    } ?: return
                    val queue = task.c!!
                    val loggable = le.d_2.i.isLoggable(Level.FINE)
                    val startNs: Long
                    if (loggable) {
                        startNs = System.nanoTime()
                        F2.b_2.a(task, queue, "starting")
                    } else {
                        // When logging is off, startNs is -1 and is never read, because every
                        // duration is computed only in the loggable branches.
                        startNs = -1L
                    }
                    try {
                        try {
                            le.d_2.a(taskRunner, task)
                        } catch (e: Throwable) {
                            // On failure this runnable is handed to taskRunner.a.a before the
                            // throwable is rethrown; the outer catch logs the failed duration and
                            // rethrows it, which ends the loop.
                            taskRunner.a.a(this)
                            throw e
                        }
                    } catch (e: Throwable) {
                        if (loggable) {
                            F2.b_2.a(task, queue, "failed a run in " + F2.b_2.i(System.nanoTime() - startNs))
                        }
                        throw e
                    }
                    if (loggable) {
                        F2.b_2.a(task, queue, "finished run in " + F2.b_2.i(System.nanoTime() - startNs))
                    }
                }
            }
        }
    }
}
