/*
 * Runs one deferred action on alpha, chosen by kind. The actions are: rethrow a strict-mode
 * violation, write a profile, recreate an activity, react to an audio sink threshold, start a
 * loading animation, build emoji metadata from a fetched font, iterate a FragmentManager list,
 * call two static helpers, or hide a volume view. Each branch casts alpha to the type it needs, so
 * the caller must pair kind and alpha correctly. The activity and font branches carry most of the
 * logic and coordinate through a main-thread handler or a lock.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.task

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Trace
import android.view.View
import androidx.emoji2.text.MetadataRepo
import androidx.emoji2.text.l_2
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.strictmode.Violation
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.profileinstaller.ProfileInstaller
import com.inmobi.media.Ej
import com.inmobi.media.ub_2
import dev.android.player.lyrics.widget.MusicLoadingView
import diagnostics.DiagnosticsCallback
import recreate.PostedCallback
import recreate.RecreateHelper
import recreate.UnregisterCallbacks
import trace.TraceSupport
import tracing.TraceUtils
import typeface.FontFileUtils
import typeface.TypefaceHelper
import app.ui.dtap.VolumeChangeView
import java.nio.MappedByteBuffer

/**
 * Runnable whose action is selected by [kind]; [alpha] is the object it acts on.
 */
class RunnableTask(val alpha: Any?, val kind: Int) : Runnable {

    /**
     * Yields kind 0 with the violation as alpha, so running the task throws it.
     */
    constructor(message: String, reason: Violation) : this(reason, 0)

    override fun run() {
        when(kind) {
            0 -> {
                // The exception escapes run() to whatever thread executes the task, for example a
                // Handler's looper, instead of being handled here.
                throw (alpha as Violation)
            }
            // Two diagnostics callbacks are supplied, and the anonymous one discards every code it
            // receives.
            1 -> ProfileInstaller.writeProfile(alpha as Context, DiagnosticsCallback(1), object : ProfileInstaller.DiagnosticsCallback {
                override fun onDiagnosticReceived(code: Int, data: Any?) {}
                override fun onResultReceived(code: Int, data: Any?) {}
            })
            2 -> {
                val t = (alpha as Activity)
                // Does nothing for an activity that is already finishing.
                if (t.isFinishing) return

                val g = RecreateHelper.mainHandler
                val f1 = RecreateHelper.relaunchMethod
                val i3 = Build.VERSION.SDK_INT
                if (i3 >= 28) {
                    t.recreate()
                } else {
                    // On API 26/27 the activity is relaunched through the activity thread; any failure falls back to recreate()
                    var recreated = false
                    // The manual path is tried on API 26/27 only when the relaunch method was
                    // found, and on other levels below 28 regardless. In both cases a stop method
                    // must exist. For example, API 25 with a stop method calls recreate() with the
                    // callbacks registered, while API 27 without the relaunch method goes straight
                    // to the plain recreate() below.
                    if ((i3 != 26 && i3 != 27 || f1 != null)
                        && (RecreateHelper.stopMethod != null || RecreateHelper.legacyStopMethod != null)) {
                        try {
                            val savedState = RecreateHelper.tokenField.get(t)
                            val clientRecord = if (savedState != null) RecreateHelper.mainThreadField.get(t) else null
                            if (savedState != null && clientRecord != null) {
                                val application = t.application
                                val callback = RecreateHelper.ActivityCallbacks(t)
                                application.registerActivityLifecycleCallbacks(callback)

                                // The posted callback runs on the main handler after this run()
                                // returns, while the lifecycle callback is already registered.
                                g.post(PostedCallback(callback, savedState))

                                try {
                                    if (i3 == 26 || i3 == 27) {
                                        f1!!.invoke(
                                            clientRecord,
                                            savedState,
                                            null,
                                            null,
                                            0,
                                            false,
                                            null,
                                            null,
                                            false,
                                            false
                                        )
                                    } else {
                                        t.recreate()
                                    }
                                } finally {
                                    // Posting the unregistration in finally queues it after the
                                    // PostedCallback even when the relaunch throws, so the
                                    // lifecycle callback does not stay registered.
                                    g.post(UnregisterCallbacks(application, callback))
                                }
                                // Reached only when nothing threw. Any Throwable above leaves
                                // recreated false and falls through to a plain recreate().
                                recreated = true
                            }
                        } catch (ignored: Throwable) {
                        }
                    }
                    if (!recreated) {
                        t.recreate()
                    }
                }
            }
            3 -> {
                val sink = alpha as DefaultAudioSink
                // A k0 of 300,000 or more calls onSilenceSkipped on s and resets k0 to 0, while
                // 299,999 changes nothing.
                if(sink.k0 >=300_000L) {
                    sink.s.onSilenceSkipped()
                    sink.k0=0L
                }
            }
            4 -> {
                val t = alpha as MusicLoadingView
                val tag = MusicLoadingView.TAG
                t.startAnimation()

            }
            5 -> {
                val u = alpha as l_2.b_2
                // Returns early when h is already null, checked under the lock d.
                synchronized(u.d) {
                    if (u.h == null) return
                }
                val pair: Throwable = try {
                    val result = u.c()
                    val resultCode = result.resultCode
                    if (resultCode == 2) {
                        synchronized(u.d) {}
                    }
                    // Any non-zero code, 2 included, becomes a RuntimeException that the catch
                    // below routes to h.a.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }

                    // Three nested trace sections are opened, and each is closed in its own
                    // finally, so begin and end calls stay balanced even when typeface creation or
                    // file mapping throws.
                    val bufferWrapper2 = try {
                        TraceSupport.apiLevel
                        Trace.beginSection(
                            "EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface"
                        )
                        val effectiveBuilder = u.c
                        val context = u.a
                        effectiveBuilder.javaClass
                        val fonts = arrayOf(result)
                        TypefaceHelper.impl
                        Trace.beginSection(TraceUtils.truncateTag("TypefaceCompat.createFromFontInfo"))
                        val typeface = try {
                            TypefaceHelper.impl.createFromFontInfo(context, fonts, 0)
                        }
                        finally {
                            Trace.endSection()
                        }
                        val byteBuffer: MappedByteBuffer? =
                            FontFileUtils.mapFile(u.a, result.uri)
                        // A null typeface or an unmappable file is raised as an exception so that
                        // it takes the same failure path as a bad result code.
                        if (byteBuffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            MetadataRepo.create(
                                typeface,
                                    byteBuffer
                            )
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // The result is delivered under the lock, and only if h is still set. u.b()
                    // then runs, and the return skips the failure path.
                    synchronized(u.d) {
                        u.h?.b(bufferWrapper2)
                    }
                    u.b()
                    return
                } catch (it: Throwable) {
                    it
                }
                // Any Throwable from the block above, including the RuntimeExceptions thrown
                // there, reaches h.a under the same lock, and u.b() runs afterwards.
                synchronized(u.d) {
                    u.h?.a(pair)
                }
                u.b()
            }
            6 -> {
                val listeners = (alpha as FragmentManager).o_2
                // The size is read once before the loop, so entries added during iteration are not
                // visited.
                val size = listeners.size
                var i = 0
                while (i < size) {
                    val listener = listeners[i]
                    i++
                    listener.javaClass
                }
            }
            7 -> Ej.a(alpha as Ej)
            8 -> ub_2.c(alpha as ub_2)
            else -> (alpha as VolumeChangeView).visibility = View.GONE
        }
    }
}
