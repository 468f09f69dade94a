/*
 * Turns a millisecond countdown into a styled clock string and writes it into a sleep timer reset
 * dialog's message view. The remaining time is cut into hours, minutes and seconds. Each number is
 * appended as large bold text, with a unit label between numbers. The hour group appears only when
 * at least one full hour remains. Unit labels come from the dialog's createUnitSpan, set over a
 * single appended space. When that returns null, smaller bold text is appended instead. The kind-0
 * branch builds the whole label before touching the view, and invoke returns Unit for every kind.
 */
package app.callbacks2

import android.content.ComponentCallbacks
import android.graphics.Typeface
import android.os.Bundle
import android.os.ResultReceiver
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import com.google.android.play.core.appupdate.SizeConverter
import functions.Callback3
import app.player.service2.MediaMusicService
import musicplayer.musicapp.playmusic.mp3player.business.timer.SleepTimerResetDialog
import spans.SpannableHelper
import strings.StringDecoder
import java.util.Locale

/**
 * Three-argument callback whose behaviour is selected by [kind].
 * Kind 0 renders the remaining sleep timer time into the reset dialog.
 */
class TimerLabelUpdater(
    val target: ComponentCallbacks,
    val kind: Int,
) : Callback3 {

    /**
     * The arguments arrive untyped and are cast per kind, so a caller passing the wrong type, or
     * null where a non-null Boolean, Long or String is expected, fails here with an exception.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val dialog = target as SleepTimerResetDialog
                val isActive = p1 as Boolean
                val remainingMs = p2 as Long
                val playing = p3 as String
                // Whole seconds only: the sub-second remainder is dropped. For example, 3,725,400
                // ms gives 3725 s, so seconds is 3725 % 60 = 5, minutes is 3725 / 60 % 60 = 2 and
                // hours is 3725 / 3600 = 1.
                val ic = (remainingMs / 1000).toInt() % 60
                val im = (remainingMs / 1000).toInt() / 60 % 60
                val ih = (remainingMs / 1000).toInt() / 3600
                // The hour group is shown only when a full hour remains. For example, 3,599,000 ms
                // gives 0 hours, so the else branch shows only 59 minutes and 59 seconds.
                val text = if (ih > 0) {
                    // Each label needs its own span object, because setting the same span object
                    // on a Spannable a second time moves it instead of adding a copy.
                    val hourSpan = dialog.createUnitSpan()
                    val minuteSpan = dialog.createUnitSpan()
                    val s1 = SpannableStringBuilder()
                    SpannableHelper.appendWithSpans(
                        s1,
                        java.lang.String.format(
                            Locale.ENGLISH,
                            StringDecoder.decode("", ""),
                            ih
                        ),
                        AbsoluteSizeSpan(SizeConverter.toPx(36)),
                        StyleSpan(Typeface.BOLD)
                    )
                    // Unit label: a span over a single space, or plain smaller text as a fallback
                    if (hourSpan != null) {
                        // Arguments are evaluated left to right, so the start is the length before
                        // the space and the end is the length after it. The span covers exactly
                        // that one character. INCLUSIVE_EXCLUSIVE keeps the digits appended
                        // afterwards outside the span.
                        s1.setSpan(hourSpan, s1.length, s1.append(" ").length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    } else SpannableHelper.appendWithSpans(
                        s1,
                        StringDecoder.decode("", ""),
                        AbsoluteSizeSpan(SizeConverter.toPx(18)),
                        StyleSpan(Typeface.BOLD)
                    )

                    // Minutes follow the hour label in the same large bold style.
                    SpannableHelper.appendWithSpans(
                        s1,
                        java.lang.String.format(
                            Locale.ENGLISH,
                            StringDecoder.decode("", ""),
                            im
                        ),
                        AbsoluteSizeSpan(SizeConverter.toPx(36)),
                        StyleSpan(Typeface.BOLD)
                    )
                    if (minuteSpan != null) {
                        s1.setSpan(minuteSpan, s1.length, s1.append(" ").length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    } else SpannableHelper.appendWithSpans(
                        s1,
                        StringDecoder.decode("", ""),
                        AbsoluteSizeSpan(SizeConverter.toPx(18)),
                        StyleSpan(Typeface.BOLD)
                    )

                    // Seconds close the string, and no unit label is appended after them.
                    SpannableHelper.appendWithSpans(
                        s1,
                        java.lang.String.format(
                            Locale.ENGLISH,
                            StringDecoder.decode("", ""),
                            ic
                        ),
                        AbsoluteSizeSpan(SizeConverter.toPx(36)),
                        StyleSpan(Typeface.BOLD)
                    )
                    // The builder is copied into an immutable SpannedString, so the view holds a
                    // fixed snapshot.
                    SpannedString(s1)
                } else {
                    // This is the sub-hour layout, so only one unit span is requested.
                    val minuteSpan = dialog.createUnitSpan()
                    val s1 = SpannableStringBuilder()
                    SpannableHelper.appendWithSpans(
                        s1,
                        java.lang.String.format(
                            Locale.ENGLISH,
                            StringDecoder.decode("", ""),
                            im
                        ),
                        AbsoluteSizeSpan(SizeConverter.toPx(36)),
                        StyleSpan(Typeface.BOLD)
                    )
                    // This follows the same single-space span rule, with the smaller text fallback
                    // when the dialog supplies no span.
                    if (minuteSpan != null) {
                        s1.setSpan(minuteSpan, s1.length, s1.append(" ").length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    } else SpannableHelper.appendWithSpans(
                        s1,
                        StringDecoder.decode("", ""),
                        AbsoluteSizeSpan(SizeConverter.toPx(18)),
                        StyleSpan(Typeface.BOLD)
                    )

                    SpannableHelper.appendWithSpans(
                        s1,
                        java.lang.String.format(
                            Locale.ENGLISH,
                            StringDecoder.decode("", ""),
                            ic
                        ),
                        AbsoluteSizeSpan(SizeConverter.toPx(36)),
                        StyleSpan(Typeface.BOLD)
                    )
                    SpannedString(s1)
                }
                // The binding must be non-null when this callback runs, or the !! throws a
                // NullPointerException.
                dialog.binding!!.messageView.text = text
            }

            else -> {
                val service = target as MediaMusicService
                val action = p1 as String?
                val extras = p2 as Bundle?
                val resultReceiver = p3 as ResultReceiver?
            }
        }
        return Unit
    }
}
