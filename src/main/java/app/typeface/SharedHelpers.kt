/*
 * SharedHelpers is a set of helpers behind one class. An instance acts as a clock reading elapsed
 * realtime. It also collapses repeated runs in stack traces, acts as a playback source that marks
 * every buffer it is asked to fill with the same flag, and supplies a value picked by the kind
 * passed at construction. The companion holds static helpers: analytics and log forwarding,
 * argument checks, JSON token names, a `<b>` tag formatter that builds styled spans, a sleep-timer
 * dialog chooser and backup attachment resolution. The companion's `analyticsTracker` is shared
 * state; `logEvent`, `logMessage` and `logWithTimestamp` do nothing until something outside this
 * class assigns it.
 */
package app.typeface

import android.graphics.Typeface
import android.os.RemoteException
import android.os.SystemClock
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import androidx.fragment.app.FragmentManager
import androidx.media3.decoder.DecoderInputBuffer

import app.backup.transfer.BytesListener as CompletionCallback
import app.ads3.AnalyticsLogger
import app.backup.drive.AttachmentStore
import app.measurement.tasks.ValueSupplier
import app.scheduler.util.SharedUtils
import app.ui.dispatch.ActionHandler
import clock.Clock2
import playback.PlaybackSource
import logging.LoggerHook

import com.google.android.gms.internal.measurement.zzags
import com.google.android.gms.internal.measurement.zzagv
import com.google.android.gms.measurement.internal.zzae
import com.google.android.gms.measurement.internal.zzfy

import dev.android.player.app.business.dialog.DialogManager
import dev.android.player.business.backup.exceptions.BatchFatalException
import dev.android.player.business.backup.model.AttachmentKind
import dev.android.player.business.backup.model.LocalSubResource
import dev.android.player.business.backup.model.SubResourceRef
import dev.android.player.business.backup.model.needsUpload

import io.reactivex.rxjava3.exceptions.ProtocolViolationException

import java.util.HashMap
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.regex.Pattern

import plugins.ErrorReporter
import musicplayer.musicapp.playmusic.mp3player.business.timer.SleepTimerResetDialog
import musicplayer.musicapp.playmusic.mp3player.business.timer.TimerStatusDialog

import reporting.CrashReporter

import player2.PlayerServiceClient

import serialization.ByteTable

import strings.StringDecoder

import tracking.LogTask

/**
 * The constructor's kind is read only by getValue, which uses it to pick a branch; the other
 * members behave the same for every kind.
 */
class SharedHelpers(val kind: Int) : Clock2, ValueSupplier,
    PlaybackSource, LoggerHook {

    /**
     * Uses the monotonic clock, which keeps counting through deep sleep and is not moved by
     * wall-clock changes.
     */
    override fun elapsedMillis(): Long = SystemClock.elapsedRealtime()

    // Collapses repeated runs of frames (e.g. from recursion) in a stack trace
    override fun collapseStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // Maps each frame to the index where it was last seen, so a repeat tells how long the
        // candidate cycle is.
        val map = HashMap<StackTraceElement, Int>()
        val elements1 = elements.copyOf()
        var i = 0
        var i1 = 1
        var i3 = 0
        while (i3 < elements.size) {
            val element = elements[i3]
            val integer = map[element]
            var i2 = i3
            var collapsed = false
            if (integer != null) {
                val intValue = integer
                val i4 = i3 - intValue
                if (i3 + i4 <= elements.size) {
                    var i5 = 0
                    while (true) {
                        if (i5 >= i4) {
                            // The block [i3, i3 + i4) matched the block just before it, so it is a
                            // repeat. While i1 < 10 the repeat is copied to the output. With a
                            // frame seen first at 0 and then at 1..11 (twelve in a row), indices
                            // 1..9 are copied, i1 reaches 10, and 10 and 11 are dropped. Ten
                            // copies survive.
                            var i6 = i3 - integer
                            if (i1 < 10) {
                                System.arraycopy(elements, i3, elements1, i, i6)
                                i += i6
                                i1++
                            }
                            // Moves i2 to the last index of the matched block, so the loop resumes
                            // just past it without re-examining its frames.
                            i6--
                            i2 = i6 + i3
                            collapsed = true
                            break
                        }
                        if (elements[intValue + i5] != elements[i3 + i5]) {
                            break
                        }
                        i5++
                    }
                }
            }
            // A new frame, or a failed match, is copied as is and resets the repeat counter. Only
            // consecutive repeats count toward the limit of ten.
            if (!collapsed) {
                elements1[i] = elements[i3]
                i++
                i1 = 1
                i2 = i3
            }
            map[element] = i3
            i3 = i2 + 1
        }
        val elements2 = java.util.Arrays.copyOf(elements1, i)
        System.arraycopy(elements1, 0, elements2, 0, i)
        // The input array itself is returned when nothing was dropped, so callers cannot assume a
        // fresh copy.
        return if (i < elements.size) elements2 else elements
    }

    override fun isReady(): Boolean = true
    override fun reset() {}
    override fun skipTo(l: Long): Int = 0
    override fun readData(
        handler: ActionHandler,
        buffer: DecoderInputBuffer,
        i: Int
    ): Int {
        // Every call, whatever the handler, buffer state or flags argument, sets buffer flag 4 and
        // returns -4, and nothing is written into the buffer.
        buffer.setFlags(4)
        return -4
    }

    override fun getValue(): Any? {
        // Kinds 5 to 9 each call a different zzags method, and any other kind, including 10, falls
        // to zzagv.zza. Kind 6 returns the zzU result unconverted, while the others convert theirs
        // with toInt.
        return when (kind) {
            5 -> {
                zzfy.a
                zzags.zzaq().toInt()
            }
            6 -> {
                zzfy.a
                zzags.zzU()
            }
            7 -> {
                zzfy.a
                zzags.zzau().toInt()
            }
            8 -> {
                zzfy.a
                zzags.zzd().toInt()
            }
            9 -> {
                zzfy.a
                zzags.zzY().toInt()
            }
            else -> {
                zzfy.a
                zzagv.zza().toInt()
            }
        }
    }

    companion object {
        /** The player screen's default background, the one the now-playing pages fall back to. */
        @JvmStatic
        fun getThemedBrownDrawable(): android.graphics.drawable.Drawable? =
            app.AppContextHolder.context?.getDrawable(2131755018)

        /** Logs [throwable] and records it as a non-fatal crash report. */
        @JvmStatic
        fun logException(tag: String, message: String, throwable: Throwable) =
            crash.CrashReporter.logException(tag, message, throwable)

        var analyticsService: zzae? = null
        /**
         * Assigned from outside this class. While it is null, logEvent, logMessage and
         * logWithTimestamp return without doing anything.
         */
        var analyticsTracker: AnalyticsLogger? = null

        /** True in a debuggable build. */
        val isDebug: Boolean
            get() = (app.AppContextHolder.appContext.applicationInfo.flags and
                android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0

        // Returns a non-positive id derived from a random UUID
        fun randomPositiveId(): Long {
            val l = UUID.randomUUID().hashCode().toLong()
            // A hash of 42 becomes -42, while -7 and 0 pass unchanged. Because the hash is an Int
            // widened to Long, the negation cannot overflow.
            return if (l > 0L) l * -1L else l
        }

        @JvmStatic
        fun logEvent(event: String, value: String) {
            analyticsTracker?.logEvent(event, value)
        }

        /** Logs that the screen [screenName] was shown. */
        fun logScreen(screenName: String) {
            analytics.EventTracker.logScreen(screenName)
        }

        fun logMessage(s: String) {
            // The event name is decoded by StringDecoder on every call, and the message becomes
            // the value.
            analyticsTracker?.logEvent(StringDecoder.decode("aVY=", "Fp9fApWy"), s)
        }

        fun toByteValue(c1: Char): Byte {
            // Only codes below 126 index the table; '~' (126) and every higher char map to 0.
            return if (c1.code < 126) ByteTable.charTable[c1.code] else 0
        }

        /**
         * Turns a one-byte token class into readable text for parse error messages. Code 3, and
         * any code not listed, reads as "valid token".
         */
        fun describeJsonToken(b1: Byte): String {
            return when (b1.toInt()) {
                1 -> "quotation mark '\"'"
                2 -> "string escape sequence '\\'"
                4 -> "comma ','"
                5 -> "colon ':'"
                6 -> "start of the object '{'"
                7 -> "end of the object '}'"
                8 -> "start of the array '['"
                9 -> "end of the array ']'"
                10 -> "end of the input"
                127 -> "invalid token"
                else -> "valid token"
            }
        }

        fun combineHash(i: Int, o: Any?): Int {
            // For example, combineHash(1, null) is 37 and combineHash(0, "a") is 97. Large inputs
            // wrap silently on Int overflow.
            return i * 37 + (o?.hashCode() ?: 0)
        }

        @JvmStatic
        fun compareNullable(comparable: Comparable<Any>?, comparable1: Comparable<Any>?): Int {
            // The identity check also covers both-null, which returns 0. A lone null sorts before
            // any value.
            if (comparable === comparable1) return 0
            if (comparable == null) return -1
            if (comparable1 == null) return 1
            return comparable.compareTo(comparable1)
        }

        fun formatBoldTags(s: String, style: HtmlBoldStyle): SpannedBuilder {
            val typeface = style.typeface
            val textColorValue = style.textColor

            // The lazy `.*?` makes "<b>a</b> x <b>b</b>" give two bold ranges instead of one
            // spanning both. Without DOTALL the dot skips line breaks, so a tag pair split across
            // lines stays literal text.
            val pattern = Pattern.compile("<b>(.*?)</b>")
            val matcher = pattern.matcher(s)
            val builder = SpannedBuilder()
            var lastPosition = 0
            val boldSpans = builder.boldRanges

            while (matcher.find()) {
                // Append text before the bold tag
                builder.append(s, lastPosition, matcher.start())

                // Determine the start of the span (relative to the new builder)
                val spanStart = builder.length

                // Determine the region to bold: if there's a capture group, use it;
                // otherwise, use the entire match (this includes the tags)
                if (matcher.groupCount() >= 1) {
                    // The range is taken from the output builder, not from s, because removing the
                    // tags shifts offsets. For example, "Hi <b>Bob</b>!" yields "Hi Bob!" with the
                    // range 3 to 6.
                    val groupStart = matcher.start(1)
                    val groupEnd = matcher.end(1)
                    // Validate indices before calling subSequence
                    if (groupStart >= 0 && groupStart <= groupEnd && groupEnd <= s.length) {
                        builder.append(s.subSequence(groupStart, groupEnd))
                    }
                } else {
                    builder.append(s.subSequence(matcher.start(), matcher.end()))
                }

                // Record the bold region in the new builder
                val spanEnd = builder.length
                boldSpans.add(spanStart to spanEnd)

                lastPosition = matcher.end()
            }

            // Append any remaining text after the last match
            builder.append(s, lastPosition, s.length)

            // Apply overall foreground color if specified (applies to all text)
            if (textColorValue != null) {
                // The whole-text colour is set before the per-range spans below, so a bold colour
                // is layered over it on the bold ranges.
                builder.setSpan(
                    ForegroundColorSpan(textColorValue),
                    0,
                    builder.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // Now apply style spans only to the regions that were inside <b>...</b>
            for ((spanStart, spanEnd) in boldSpans) {
                // Color for the bold text, if any
                val effectiveBoldColor = style.boldColor

                // A custom typeface takes precedence: when one is given, style.bold is ignored and
                // no StyleSpan is added.
                if (typeface != null) {
                    // Use the custom typeface span if a typeface is given
                    builder.setSpan(
                        CustomTypefaceSpan(typeface),
                        spanStart,
                        spanEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } else if (style.bold) {
                    builder.setSpan(
                        StyleSpan(Typeface.BOLD),
                        spanStart,
                        spanEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // Apply bold color if specified
                if (effectiveBoldColor != null) {
                    builder.setSpan(
                        ForegroundColorSpan(effectiveBoldColor),
                        spanStart,
                        spanEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            return builder
        }

        /**
         * With no extra arguments it returns i unchanged.
         */
        fun maxOf(i: Int, vararg i2: Int): Int {
            var result = i
            for (element in i2) {
                result = Math.max(result, element)
            }
            return result
        }

        fun checkEntryNotNull(key: Any?, value: Any?) {
            if (key == null) {
                // The key is checked first, so when both are null the message reports the key.
                throw NullPointerException("null key in entry: null=$value")
            } else if (value == null) {
                throw NullPointerException("null value in entry: $key=null")
            }
        }

        fun checkNotNegative(value: Int, name: String) {
            if (value < 0) {
                throw IllegalArgumentException("$name cannot be negative but was: $value")
            }
        }

        fun checkDistanceNotNegative(value: Long) {
            if (value < 0) {
                throw IllegalArgumentException("distance cannot be negative but was: $value")
            }
        }

        fun checkPositive(value: Int, name: String) {
            if (value <= 0) {
                throw IllegalArgumentException("$name must be positive but was: $value")
            }
        }

        fun checkNoRemoveSinceNext(z: Boolean) {
            // The flag is passed straight to SharedUtils.checkState along with the fixed message.
            SharedUtils.checkState("no calls to next() since the last call to remove()", z)
        }

        @JvmStatic
        fun logWithTimestamp(log: String) {
            // Gated on analyticsTracker, even though the entry goes to CrashReporter's tracker.
            if (analyticsTracker == null) return
            try {
                val a1 = CrashReporter.getInstance().tracker
                // The entry is stamped with milliseconds since the tracker's start time, then
                // written on the tracker's worker, not on the calling thread. Any exception is
                // printed and swallowed, so logging never throws to the caller.
                val l = System.currentTimeMillis() - a1.startTime
                a1.workers.worker.submit(LogTask(a1, l, log));
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun showTimerDialog(manager: FragmentManager) {
            // No bound service, or a RemoteException, both count as -1.
            val b1 = PlayerServiceClient.service
            val c1 = if (b1 != null) {
                try {
                    b1.getBufferedPosition()
                } catch (_: RemoteException) {
                    -1L
                }
            } else -1L

            // Only a strictly positive value opens SleepTimerResetDialog; zero and -1 show
            // TimerStatusDialog with false.
            if (c1 > 0L) {
                val dialog = SleepTimerResetDialog()
                DialogManager.showDialog(manager, dialog)
            } else {
                TimerStatusDialog.show(manager, false)
            }
        }

        suspend fun fetchSubResource(
            r: LocalSubResource,
            s: AttachmentKind,
            t: String?,
            s1: String?,
            u: AttachmentStore,
            v: CompletionCallback,
            l: Long?
        ): Any? {
            // When no upload is needed, the ref is built from t, the file name and the current
            // file length, with no call to the store.
            return if (!r.needsUpload(t, s1, l)) {
                SubResourceRef(t, r.fileName, r.file.length())
            } else if (t != null && r.fileName == s1) {
                u.uploadAttachment(s, t, r.file, v)
            } else {
                val fileName = r.fileName
                val ref = try {
                    u.findByName(s, fileName) as? SubResourceRef
                } catch (e: CancellationException) {
                    throw e
                } catch (e: BatchFatalException) {
                    throw e
                } catch (e: Exception) {
                    null
                }
                if (ref != null) {
                    // A match found by name reports the file's full length to the callback, so
                    // progress counts those bytes as done without transferring them.
                    v.accumulate(r.file.length())
                    ref
                } else {
                    u.uploadAttachment(s, t, r.file, v)
                }
            }
        }

        fun rejectDuplicateSubscription(c1: Class<*>) {
            val name: String = c1.getName()
            // The violation goes to ErrorReporter instead of being thrown, so the caller keeps
            // running after the report.
            ErrorReporter.report(
                ProtocolViolationException(
                    "It is not allowed to subscribe with a(n) " + name + " " +
                            "multiple times. Please create a fresh instance of " + name + " and " +
                            "subscribe that to the target source instead."
                )
            )
        }

        /**
         * Shared instances, one per kind 5 to 10, for callers that need a supplier of a fixed
         * kind; typeTen takes getValue's else branch.
         */
        val typeFive = SharedHelpers(5)
        val typeSix = SharedHelpers(6)
        val typeSeven = SharedHelpers(7)
        val typeEight = SharedHelpers(8)
        val typeNine = SharedHelpers(9)
        val typeTen = SharedHelpers(10)
    }
}
