/*
 * Draws and drives a vertical seek bar whose value rises from the bottom of the track to the top.
 * The constructor reads styled attributes for max, progress, secondary progress, the track and
 * thumb drawables, track width, thumb radius and touch scale. onDraw lays the track between the
 * paddings, inset by the thumb radius, and places the thumb at the height that matches progress.
 * onTouchEvent starts a drag only when a press lands within thumbRadius times touchScale of the
 * thumb centre, then maps each move's y back to progress through setProgress and reports start,
 * change and stop to a SeekChangeListener. The thumbY that onDraw stores is what the next
 * ACTION_DOWN hit test compares against.
 */
package dev.android.player.widget.misc

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import app.theme.ThemeAttrs
import app.theme.ThumbDrawable
import strings.StringDecoder

class VerticalSeekBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Thumb centre y from the last onDraw; ACTION_DOWN tests touches against it, so before the
     * first draw it is 0.
     */
    private var thumbY = 0f

    /**
     * Set between an ACTION_DOWN that hit the thumb and the following UP or CANCEL; MOVE events
     * change progress only while it is set.
     */
    private var dragging = false

    private var trackWidth = 0f
    private var trackDrawable: Drawable? = null
    private var thumbDrawable: Drawable? = null
    /**
     * onDraw stores the track's left and right edges here (centre x minus and plus half the track
     * width), and every track layer is bounded by them.
     */
    private var thumbLeft = 0f
    private var thumbRight = 0f

    private var listener: SeekChangeListener? = null
    /**
     * Upper bound for progress and secondaryProgress; both are drawn as a fraction of it, and the
     * setters clamp into 0..max.
     */
    private var max = 100
    private var progress = 0
    private var secondaryProgress = 0
    /**
     * Half the thumb's drawn size, and also the inset at the top and bottom of the track, so the
     * thumb stays inside the paddings at both ends.
     */
    var thumbRadius = 0f
    /**
     * Multiplier on thumbRadius for the touch area around the thumb; with the 12dp default radius
     * and 1.7 scale, a press counts within about 20.4dp of the thumb centre.
     */
    private var touchScale = 1.7f

    init {

        touchScale = 1.7f
        // Attribute indices read below: 0 track width, 1 max, 2 progress, 3 track drawable, 4
        // secondary progress, 5 thumb drawable, 6 thumb radius, 7 touch scale.
        var tArray: TypedArray =
            context.obtainStyledAttributes(attrs, ThemeAttrs.dividerAttrs, 0, 0)
        max = tArray.getInt(1, 100)
        progress = tArray.getInt(2, 0)
        secondaryProgress = tArray.getInt(4, 0)
        var trackResID = tArray.getResourceId(3, 0)
        // Without a track resource, a three-layer LayerDrawable is built: a light grey background,
        // then two ClipDrawables with bottom gravity and vertical clipping, so their level reveals
        // them upward from the bottom.
        trackDrawable = when (trackResID != 0) {
            true -> context.getDrawable(trackResID)
            else ->
                LayerDrawable(
                    arrayOf(
                        GradientDrawable().apply {
                            shape = GradientDrawable.RECTANGLE
                            setColor(Color.LTGRAY)
                            cornerRadius = this@VerticalSeekBar.trackWidth
                        },
                        ClipDrawable(GradientDrawable().apply {
                            shape = GradientDrawable.RECTANGLE
                            setColor(Color.parseColor(StringDecoder.decode("", "")))
                            cornerRadius = this@VerticalSeekBar.trackWidth
                        }, Gravity.BOTTOM, ClipDrawable.VERTICAL),
                        ClipDrawable(GradientDrawable(
                            GradientDrawable.Orientation.TOP_BOTTOM,
                            intArrayOf(
                                Color.parseColor(StringDecoder.decode("", "")),
                                Color.parseColor(StringDecoder.decode("", ""))
                            )
                        ).apply {
                            shape = GradientDrawable.RECTANGLE
                            cornerRadius = this@VerticalSeekBar.trackWidth
                        }, Gravity.BOTTOM, ClipDrawable.VERTICAL)
                    )
                ).apply {
                    // These ids are what onDraw looks up with findDrawableByLayerId; layer 1, the
                    // solid fill, serves as secondary progress and layer 2, the gradient, as
                    // progress.
                    setId(0, android.R.id.background)
                    setId(1, android.R.id.secondaryProgress)
                    setId(2, android.R.id.progress)
                }

        }

        // thumbDrawable
        var thumbResID = tArray.getResourceId(5, 0)
        // Without a thumb resource, a ThumbDrawable built around this view is used.
        thumbDrawable = when (thumbResID != 0) {
            true -> context.getDrawable(thumbResID)
            else ->
                ThumbDrawable(this)
        }
        // Fallbacks are 4dp for the track width and 12dp for the thumb radius, scaled by display
        // density; both are read after the drawables are created.
        trackWidth = tArray.getDimension(0, resources.displayMetrics.density * 4)
        thumbRadius = tArray.getDimension(6, resources.displayMetrics.density * 12)
        touchScale = tArray.getFloat(7, 1.7f)
        tArray.recycle()
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val cx = width / 2f

        // The track spans paddingTop + thumbRadius to height - paddingBottom - thumbRadius, so at
        // 0 and at max the thumb's edge meets the padding.
        var trackTop = paddingTop + thumbRadius
        var trackBottom = height - paddingBottom - thumbRadius

        thumbLeft = cx - trackWidth / 2
        thumbRight = cx + trackWidth / 2

        // A LayerDrawable has each layer drawn separately, a null track falls back to a blue
        // rounded rectangle, and any other drawable is drawn once over the whole track with its
        // level set from progress.
        when (trackDrawable) {
            is LayerDrawable -> {

                var layerDrawablE = trackDrawable as LayerDrawable

                // 1. background
                val bgLayer = layerDrawablE.findDrawableByLayerId(android.R.id.background)
                bgLayer?.apply {
                    val bgLeft = thumbLeft.toInt()
                    val bgRight = thumbRight.toInt()
                    val bgTop = trackTop.toInt()
                    val bgBottom = trackBottom.toInt()

                    setBounds(bgLeft, bgTop, bgRight, bgBottom)
                    draw(canvas)
                }

                // 2. secondaryProgress
                val secondaryLayer =
                    layerDrawablE.findDrawableByLayerId(android.R.id.secondaryProgress)
                secondaryLayer?.apply {
                    val secLeft = thumbLeft.toInt()
                    val secRight = thumbRight.toInt()
                    val secTop = trackTop.toInt()
                    val secBottom = trackBottom.toInt()

                    // Drawable levels run 0..10000; secondaryProgress 30 of max 100 gives level
                    // 3000, so the bottom-gravity clip shows the lower 30% of the track.
                    val secondaryLevel = (secondaryProgress.toFloat() / max * 10000).toInt()
                    setBounds(secLeft, secTop, secRight, secBottom)
                    level = secondaryLevel
                    draw(canvas)
                }

                // 3. progress
                val progressLayer = layerDrawablE.findDrawableByLayerId(android.R.id.progress)
                progressLayer?.apply {
                    val pLeft = thumbLeft.toInt()
                    val pRight = thumbRight.toInt()
                    val pTop = trackTop.toInt()
                    val pBottom = trackBottom.toInt()

                    // Same mapping for progress: 75 of 100 gives level 7500, revealing the lower
                    // three quarters.
                    val level = (progress.toFloat() / max * 10000).toInt()
                    setBounds(pLeft, pTop, pRight, pBottom)
                    setLevel(level)
                    draw(canvas)
                }
            }
            null -> {
                // fallback: 直接画圆角矩形（蓝色进度条）
                val progressTop = trackBottom - (trackBottom - trackTop) * progress / max
                val red = Paint(Paint.ANTI_ALIAS_FLAG)
                red.color = Color.BLUE
                red.style = Paint.Style.FILL
                canvas.drawRoundRect(
                    RectF(thumbLeft, progressTop, thumbRight, trackBottom),
                    trackWidth,
                    trackWidth,
                    red
                )
            }
            else -> {
                // The single drawable gets the full track bounds and relies on its level to show
                // progress.
                var thumbTop = trackTop
                var thumbBottom = trackBottom

                trackDrawable?.apply {
                    val tmpLeft = thumbLeft.toInt()
                    val tmpRight = thumbRight.toInt()
                    val tmpTop = thumbTop.toInt()
                    val tmpBottom = thumbBottom.toInt()

                    setBounds(tmpLeft, tmpTop, tmpRight, tmpBottom)
                    level = (progress.toFloat() / max * 10000).toInt()
                    draw(canvas)
                }

            }
        }

        // 3. draw thumbDrawable
        var thTrackTop = paddingTop + thumbRadius
        var thTrackBottom = height - paddingBottom - thumbRadius
        // Same formula as the fill top: progress 0 puts the thumb centre at thTrackBottom and max
        // puts it at thTrackTop.
        thumbY = thTrackBottom - (thTrackBottom - thTrackTop) * progress / max

        // The thumb is a square of side 2 * thumbRadius centred at (cx, thumbY); with no thumb
        // drawable, a red circle of that radius is drawn instead.
        thumbDrawable?.let { thumb ->
            var thumbHalfWidth = thumbRadius
            var thumbLeft = (cx - thumbHalfWidth).toInt()
            var thumbTop = (thumbY - thumbRadius).toInt()
            var thumbRight = (cx + thumbHalfWidth).toInt()
            var thumbBottom = (thumbY + thumbRadius).toInt()
            thumb.setBounds(thumbLeft, thumbTop, thumbRight, thumbBottom)
            thumb.draw(canvas)
        } ?: run {

            var red = Paint(Paint.ANTI_ALIAS_FLAG)
            red.color = Color.RED
            red.style = Paint.Style.FILL
            canvas.drawCircle(cx, thumbY, thumbRadius, red)
        }

    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        // Desired width fits the thumb diameter plus horizontal padding; desired height adds 100dp
        // of travel. At density 2, a 24px radius and no padding this gives 48 by 248; resolveSize
        // then applies the parent's spec.
        var desiredWidth = (thumbRadius * 2 + paddingLeft + paddingRight).toInt()
        var desiredHeight = (thumbRadius * 2 + paddingTop + paddingBottom +
                (100 * resources.displayMetrics.density)).toInt()

        var finalWidth = View.resolveSize(desiredWidth, widthMeasureSpec)
        var finalHeight = View.resolveSize(desiredHeight, heightMeasureSpec)

        setMeasuredDimension(finalWidth, finalHeight)
    }


    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {

                var cx = width / 2f
                var dx = event.x - cx
                // Distance is measured from the stored thumb centre, not from the track.
                var dy = event.y - thumbY

                // only start dragging when the touch lands near the thumb
                val threshold = thumbRadius * touchScale
                // Squared distances avoid a square root. Returning false on a miss means this view
                // receives no further events from that gesture.
                if (dx * dx + dy * dy <= threshold * threshold) {
                    dragging = true
                    // Keeps a scrolling parent from taking over the gesture while the thumb is
                    // dragged.
                    parent.requestDisallowInterceptTouchEvent(true)
                    listener?.onStartTrackingTouch(this)
                    return true
                }
                return false
            }

            MotionEvent.ACTION_MOVE -> {
                if (!dragging) {
                    return super.onTouchEvent(event)
                }

                var oldProgress = progress
                var y = event.y
                val trackTop = paddingTop + thumbRadius
                val trackBottom = height - paddingBottom - thumbRadius
                // With the track from 20 to 220 and y = 70, progress = (220 - 70) / 200 * 100 =
                // 75; toInt truncates, and touches beyond the ends pin to 0 or max.
                val coercedY = y.coerceIn(trackTop, trackBottom)
                setProgress((((trackBottom - coercedY) / (trackBottom - trackTop)) * max).toInt())

                // The listener hears only moves that actually changed the clamped value.
                if (progress != oldProgress) {
                    listener?.onProgressChanged(this, progress)
                }
                return true
            }

            // Releasing ends the drag and gives interception back to the parent.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    dragging = false
                    listener?.onStopTrackingTouch(this)
                    parent.requestDisallowInterceptTouchEvent(false)
                    return true
                }
                return super.onTouchEvent(event)
            }

        }
        return super.onTouchEvent(event)
    }


    fun getProgress(): Int {
        return progress
    }

    fun getSecondaryProgress(): Int {
        return secondaryProgress
    }

    /**
     * Lowers progress and secondaryProgress to the new max when they exceed it, and redraws
     * without notifying the listener.
     */
    fun setMax(max: Int) {
        this.max = max

        if (progress > max) {
            progress = max
        }
        if (secondaryProgress > max) {
            secondaryProgress = max
        }
        invalidate()
    }

    fun setOnSeekBarChangeListener(listener: SeekChangeListener) {
        this.listener = listener
    }

    /**
     * Clamps into 0..max and redraws only on a change; it does not call the listener, onTouchEvent
     * does that itself.
     */
    fun setProgress(progress: Int) {
        var progress = progress
        progress = progress.coerceIn(0, max)
        if (this.progress != progress) {
            this.progress = progress
            invalidate()
        }
    }

    /**
     * Same clamping and change-only redraw as setProgress, for the secondary layer.
     */
    fun setSecondaryProgress(secondaryProgress: Int) {
        var secondaryProgress = secondaryProgress
        secondaryProgress = secondaryProgress.coerceIn(0, max)
        if (this.secondaryProgress != secondaryProgress) {
            this.secondaryProgress = secondaryProgress
            invalidate()
        }
    }


    /**
     * onStartTrackingTouch fires when a press hits the thumb, onProgressChanged on each move that
     * alters progress, onStopTrackingTouch on UP or CANCEL after a drag.
     */
    interface SeekChangeListener {
        fun onProgressChanged(seekBar: VerticalSeekBar, progress: Int)
        fun onStopTrackingTouch(seekBar: VerticalSeekBar)
        fun onStartTrackingTouch(seekBar: VerticalSeekBar)
    }


}
