/*
 * Wraps a SeekBar for the playback position, with a thumb drawable that shows the current and
 * total time. setSongDuration must run first: it sets the bar's maximum in milliseconds and the
 * padding bands that keep the thumb inside the bar. User drags are turned from progress into
 * milliseconds and sent as a seek in a coroutine, and player updates coming through
 * onProgressUpdate are ignored until that seek finishes. In the other direction, onProgressUpdate
 * turns milliseconds into progress. Both directions refresh the thumb text and report to
 * onSeekBarDragListener.
 */
package musicplayer.musicapp.playmusic.mp3player.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.SeekBar

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import databinding.PlayerSeekbarBinding

import device.ViewAnimator

import logging.Logger

import player2.PlaybackEvents
import player2.PlayerServiceClient as PlayerHolder

import strings.StringDecoder

import styleable.SeekbarStyleable

import thumb.SeekbarThumbDrawable

import app.format.TimeFormatter

import helper.AppHelper as ToastHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import java.util.Locale

import kotlin.math.roundToInt

@SuppressLint("ClickableViewAccessibility")
class PlayerSeekbar : FrameLayout {
    companion object {
        const val DEFAULT_FLAG = 0

        init {
            StringDecoder.decode("", "")
        }

        @JvmStatic
        fun handleTouch(
            seekbar: PlayerSeekbar,
            context: Context,
            touchEvent: MotionEvent,
        ) {
            // Down and move show the pressed thumb; any other action releases it and runs the
            // device-specific progress nudge.
            if (touchEvent.action == MotionEvent.ACTION_DOWN ||
                touchEvent.action == MotionEvent.ACTION_MOVE
            ) {
                seekbar.thumbDrawable?.pressed = true
                seekbar.thumbDrawable?.invalidateSelf()
            } else {
                seekbar.thumbDrawable?.pressed = false
                seekbar.thumbDrawable?.invalidateSelf()

                seekbar.setCompatE7Seekbar(context)
            }
        }
    }

    private val binding by lazy { PlayerSeekbarBinding.inflate(LayoutInflater.from(context), this) }
    val thumbDrawable: SeekbarThumbDrawable?
    var maxProgress: Long = 0
        private set
    /**
     * Progress span between the two padding bands; only setSongDuration sets it, and it drives
     * every conversion between milliseconds and progress.
     */
    private var progressRange = 0
    private var startPadding = 0
    private var endPadding = 0
    private var tracking = false
    /**
     * Last position sent or received, so that a drag which lands on the same millisecond does not
     * seek again.
     */
    private var lastSeekPosition = 0f
    private var seekJob: Job? = null
    private var durationUnknown = false
    private var seeking = false

    /** Whether a seek the user asked for is still running (position updates wait meanwhile). */
    var isUserSeeking: Boolean
        get() = seeking
        set(value) {
            seeking = value
        }
    /**
     * Set when a drag reaches the end band, so setSongDuration puts the thumb back at the end
     * instead of the start.
     */
    private var atEnd = false
    var onSeekBarDragListener: ((SeekBar, Long, Long, Boolean) -> Unit)? = null
    var lastClickTime = 0L

    constructor(
        context: Context,
        attrs: AttributeSet,
    ) : super(context, attrs) {
        // Attribute 0 is the progress drawable, 1 the thumb text color (default -1, which is
        // opaque white), 2 the bubble color and 3 the bubble border color.
        val attributes = context.obtainStyledAttributes(attrs, SeekbarStyleable.PLAYER_SEEKBAR)
        val progressDrawable = attributes.getDrawable(0)
        val textColor =
            attributes.getColor(1, -1)
        val bubbleBorderColor = attributes.getColor(
            3, context.getColor(2131099726)
        )
        val bubbleColor =
            attributes.getColor(
                2,
                context.getColor(2131100868)
            )
        attributes.recycle()
        progressDrawable?.let { binding.seekBar.progressDrawable = it }

        binding.seekBar.setOnTouchListener { _, event ->
            handleTouch(this, context, event)
            // Returning false lets the SeekBar handle the touch itself.
            false
        }

        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean,
            ) {
                // Progress set by code is ignored; only user drags seek.
                if (fromUser) {
                    tracking = true
                    // Clamps into the band between the paddings and converts to an offset from
                    // startPadding. For example, with startPadding 10000 and progress 100000, the
                    // offset is 90000.
                    val current = when {
                        progress <= startPadding -> {
                            atEnd = false
                            seekBar.progress = startPadding
                            0
                        }

                        progress >= endPadding -> {
                            atEnd = true
                            seekBar.progress = endPadding
                            (endPadding - startPadding)
                        }

                        else -> {
                            atEnd = false
                            progress - startPadding
                        }
                    }

                    // Offset over range, scaled to the duration: 90000 / 180000 * 200000 = 100000
                    // ms.
                    val position = current.toFloat() / progressRange * maxProgress

                    if (position != lastSeekPosition) {
                        updateProgressLabel(position.toLong())
                        seeking = true
                        // Any earlier job is cancelled before the new one is stored, so at most
                        // one seek job is kept at a time.
                        seekJob?.cancel() // cancel previous seek
                        seekJob = CoroutineScope(Dispatchers.Main).launch {
                            PlayerHolder.seekTo(position.toLong())
                            // Clears the flag once seekTo returns, which lets player updates move
                            // the bar again.
                            seeking = false
                        }
                        lastSeekPosition = position
                    }
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                tracking = false
                atEnd = false
                // Reports raw progress and max rather than milliseconds, and false because the
                // drag has ended.
                onSeekBarDragListener?.invoke(seekBar, seekBar.progress.toLong(), seekBar.max.toLong(), false)
            }
        })
        val drawable =
            SeekbarThumbDrawable(context, textColor, bubbleColor, bubbleBorderColor)
        thumbDrawable = drawable
        val radius = ToastHelper.getDimension(2131165672, this)
        drawable.radius = radius.toFloat()
    }


    fun setSongDuration(duration: Long) {
        Logger.debug(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + duration + " " + duration
        )
        // Runs only when the duration changes, so repeated calls with the same value keep the
        // current paddings.
        if (duration != maxProgress) {
            if (duration <= 0L) {
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                // A zero or negative duration gives a placeholder maximum of 1000, and the text
                // and position updates are switched off.
                durationUnknown = true
                maxProgress = 1000
            } else {
                durationUnknown = false
                maxProgress = duration
            }

            val totalText =
                TimeFormatter.formatDuration(0L) + StringDecoder.decode("", "") + TimeFormatter.formatDuration(maxProgress)
            val drawable = thumbDrawable
            drawable?.updateContent(totalText)
            binding.seekBar.thumb = drawable
            binding.seekBar.max = maxProgress.toInt()

            drawable?.let {
                // keep the thumb fully inside the bar at both ends
                val startPaddingF = (it.intrinsicWidth / 2f) / binding.seekBar.width * maxProgress
                startPadding = startPaddingF.roundToInt()
                endPadding = (maxProgress - startPaddingF).roundToInt()
                progressRange = (maxProgress - startPaddingF * 2).roundToInt()

                StringDecoder.decode("", "")
                if (atEnd) {
                    binding.seekBar.progress = endPadding
                } else {
                    binding.seekBar.progress = startPadding
                }
            }
        }
    }

    private fun setCompatE7Seekbar(context: Context) {
        // Only on devices matching isCompatDevice and hosted in an AppCompatActivity: 20 ms after
        // release, progress is raised by one.
        if (ViewAnimator.isCompatDevice()) {
            if (context is AppCompatActivity) {
                context.lifecycleScope.launch {
                    val bar = binding.seekBar
                    delay(20)
                    bar.progress = bar.progress + 1
                }
            }
        }
    }

    fun updateProgressLabel(position: Long) {
        // Nothing is shown for an unknown duration.
        if (durationUnknown) {
            return
        }
        val currentText = TimeFormatter.formatDuration(position)
        val maxText = TimeFormatter.formatDuration(maxProgress)

        thumbDrawable?.let {
            val text = String.format(
                Locale.ENGLISH,
                currentText + StringDecoder.decode("", "") + maxText
            )
            it.updateContent(text)
        }

        // Passes tracking, so the listener can tell a drag from playback.
        onSeekBarDragListener?.invoke(binding.seekBar, position, maxProgress, tracking)
    }

    /** Moves the bar to [position] (milliseconds), as [onProgressUpdate]. */
    fun updatePosition(position: Long) = onProgressUpdate(position)

    /**
     * Same as onProgressUpdate, like setProgress and updateProgress below.
     */
    fun setPosition(position: Long) = onProgressUpdate(position)

    fun updateProgress(position: Long) = onProgressUpdate(position)

    fun setProgress(position: Long) = onProgressUpdate(position)

    fun onProgressUpdate(position: Long) {
        // Player updates are dropped while the duration is unknown or a user seek is still
        // running, so the thumb does not jump back during a seek.
        if (durationUnknown) return
        if (seeking) return
        // Maps milliseconds into the padded band. For example, 50000 ms gives 50000 / 200000 *
        // 180000 + 10000 = 55000.
        val actualProgress = position.toFloat() / maxProgress * progressRange + startPadding
        val progress = if (position <= maxProgress) position else maxProgress
        val currentText: String = TimeFormatter.formatDuration(progress)
        val maxText: String = TimeFormatter.formatDuration(maxProgress)

        thumbDrawable?.let {
            val text = String.format(
                Locale.ENGLISH,
                currentText + StringDecoder.decode("", "") + maxText
            )
            it.updateContent(text)
        }

        onSeekBarDragListener?.invoke(binding.seekBar, position, maxProgress, tracking)
        val currentTime = SystemClock.elapsedRealtime()
        // During playback, bar moves come at least 450 ms apart; the text and listener above still
        // update every time, and lastClickTime only advances when the bar moves.
        if (currentTime - lastClickTime < 450 && PlaybackEvents.playing) {
            return
        }
        lastClickTime = currentTime

        val desiredPosition = when {
            actualProgress < startPadding -> startPadding.toFloat()
            actualProgress > endPadding -> endPadding.toFloat()
            else -> actualProgress
        }

        // The thumb is not moved while the user is dragging it.
        if (!tracking) binding.seekBar.progress = desiredPosition.roundToInt()
        lastSeekPosition = position.toFloat()
    }

    fun getThumbContent(): String? {
        return thumbDrawable?.content
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The seek scope is not tied to the view, so cancelling here stops a pending seek from
        // outliving it.
        seekJob?.cancel()
    }
}
