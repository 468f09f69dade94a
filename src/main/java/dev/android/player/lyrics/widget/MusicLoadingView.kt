package dev.android.player.lyrics.widget

import dev.android.player.R
import drawables.DrawableLoader
import strings.StringDecoder
import styles.StyleAttrs

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.util.Log
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

/**
 * A loading animation view. Loads `R.drawable.ring_loading_animation` and drives it via the
 * framework's [Animatable] interface. [autoStart] controls whether the animation starts on
 * its own once the view is attached and visible.
 */
class MusicLoadingView : AppCompatImageView {
    /**
     * Whether to automatically begin animating once attached and visible. Changing it
     * starts or stops the animation right away.
     */
    var autoStart = true
        set(autoStart) {
            if (field == autoStart) {
                return
            }
            field = autoStart
            if (autoStart && visibility == VISIBLE && isAttachedToWindow()) {
                startAnimation()
            } else if (!autoStart) {
                stopAnimation()
            }
        }

    /**
     * Optional explicit tint override. When null, the drawable's own colours apply.
     * When set, [applyTintColor] applies it via [PorterDuff.Mode.SRC_IN] which
     * keeps the drawable's shape but replaces all colour with the requested one.
     */
    private var themeColor: Int? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val ta = context.getTheme().obtainStyledAttributes(attrs, StyleAttrs.musicLoadingView, 0, 0)
        try {
            this.autoStart = ta.getBoolean(0, true)
            if (ta.hasValue(1)) {
                this.themeColor = ta.getColor(1, 0)
            }
        } finally {
            ta.recycle()
        }
        try {
            setImageDrawable(DrawableLoader.getDrawable(getContext(), R.drawable.ring_loading_animation))
            applyTintColor()
            if (Log.isLoggable(TAG, 3)) {
                StringDecoder.decode("", "")
            }
        } catch (error: Exception) {
            StringDecoder.decode("", "")
            try {
                setImageResource(android.R.drawable.progress_indeterminate_horizontal)
            } catch (fallbackError: Exception) {
                StringDecoder.decode("", "")
            }
        }
    }

    /** The current drawable as an [Animatable], or null when it is not one. */
    private fun getAnimatable(): Animatable? = getDrawable() as? Animatable

    /** Applies any [setThemeColor] override via [PorterDuff.Mode.SRC_IN] colour filter. No-op when no tint set. */
    fun applyTintColor() {
        val color = this.themeColor ?: return
        try {
            getDrawable()?.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN))
            if (Log.isLoggable(TAG, 3)) {
                StringDecoder.decode("", "")
                Integer.toHexString(color)
            }
        } catch (error: Exception) {
            StringDecoder.decode("", "")
        }
    }

    /** Starts the animation when visible and attached to a visible window, unless it is already running. */
    fun startAnimation() {
        if (visibility != VISIBLE || !isAttachedToWindow() || windowVisibility != VISIBLE) {
            return
        }
        val animatable = getAnimatable()
        if (animatable == null) {
            StringDecoder.decode("", "")
            return
        }
        if (animatable.isRunning()) {
            return
        }
        try {
            animatable.start()
            if (Log.isLoggable(TAG, 3)) {
                StringDecoder.decode("", "")
            }
        } catch (error: Exception) {
            StringDecoder.decode("", "")
        }
    }

    /** Stops the animation if running. A failure to stop is swallowed. */
    fun stopAnimation() {
        val animatable = getAnimatable()
        if (animatable == null || !animatable.isRunning()) {
            return
        }
        try {
            animatable.stop()
            if (Log.isLoggable(TAG, 3)) {
                StringDecoder.decode("", "")
            }
        } catch (error: Exception) {
            StringDecoder.decode("", "")
        }
    }

    /**
     * Sets a tint override. The view immediately re-applies the filter to the
     * current drawable.
     */
    fun setThemeColor(color: Int) {
        this.themeColor = Integer.valueOf(color)
        applyTintColor()
    }

    /** Same as [setThemeColor]. */
    fun setTintColor(color: Int) {
        setThemeColor(color)
    }

    /** Auto-starts on attach when [autoStart] is true; the start is posted to the message queue. */
    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (getVisibility() == VISIBLE && this.autoStart) {
            post { startAnimation() }
        }
    }

    /** Stops the animation on detach. */
    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    /**
     * Stops the animation when this view is hidden and, with [autoStart], restarts
     * it when the view is shown again while attached.
     */
    public override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (changedView.equals(this)) {
            if (visibility != VISIBLE) {
                stopAnimation()
            } else if (this.autoStart && isAttachedToWindow()) {
                post { startAnimation() }
            }
        }
    }

    /**
     * Stops the animation when the window is hidden and, with [autoStart], restarts
     * it when the window is shown again.
     */
    public override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == VISIBLE) {
            if (this.autoStart) {
                post { startAnimation() }
                return
            }
            return
        }
        stopAnimation()
    }

    companion object {
        val TAG = StringDecoder.decode("", "")
    }
}
