package app.prefs

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Outline
import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import effects.ViewValueUpdater
import strings.StringDecoder

private const val TAG_ROTATION_ATTACH_LISTENER = 2130837505
private const val TAG_ROTATION_ANIMATION = 2130837506

@JvmField
val targetDeviceCheck: Lazy<Any?> = lazy(ValueSupplier(0))

/**
 * Applies a circular outline (oval clip) to the view.
 * Useful for thumbnails and action buttons.
 */
fun View.setOvalOutline() {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setOval(0, 0, view.width, view.height)
        }
    }
    clipToOutline = true
}

/**
 * Applies a rounded-rect outline to the view.
 *
 * @param radius corner radius in pixels
 */
fun View.setRoundedOutline(radius: Float) {
    outlineProvider = RoundedOutlineProvider(radius)
    clipToOutline = true
}

/**
 * Applies an outline with individual corner radii in pixels.
 */
fun View.setOutlineWithOptionalFloats(
    topLeft: Float? = null,
    topRight: Float? = null,
    bottomRight: Float? = null,
    bottomLeft: Float? = null,
) {
    outlineProvider = RoundedOutlineProvider(topLeft = topLeft, topRight = topRight, bottomRight = bottomRight, bottomLeft = bottomLeft)
    clipToOutline = true
}

/**
 * Applies auto-size text with the given configuration.
 */
fun TextView.setAutoSizeText(minSize: Int, maxSize: Int) {
    if (Build.VERSION.SDK_INT >= 26) {
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, minSize, maxSize, 1, 0)
    } else if (Build.VERSION.SDK_INT >= 27) {
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, minSize, maxSize, 1, 0)
    } else {
        // Compat fallback — only for old devices (< API 26)
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, minSize, maxSize, 1, 0)
    }
}

/**
 * Starts a 360° rotation animation on the view.
 * Creates and caches the ObjectAnimator on first call.
 */
fun View.setSpinning(isSpinning: Boolean) {
    val anim = (tag as? ObjectAnimator) ?: ObjectAnimator.ofFloat(
        this, StringDecoder.decode("", ""), 0f, if (isSpinning) 360f else -360f
    ).apply {
        duration = 400L
        interpolator = LinearInterpolator()
    }.also { tag = it }

    if (anim.isStarted) {
        anim.resume()
    } else {
        anim.start()
    }
}

/**
 * Flashes the background with the specified color and automatically reverts.
 * Respects view state — will restore the original background even if
 * the animation is interrupted.
 */
fun View.flashBackgroundColor(flashColor: Int?) {
    val originalBg = background
    val color: Int = flashColor!!
    val anim = ValueAnimator.ofArgb(
        Color.argb(0, Color.red(color), Color.green(color), Color.blue(color)),
        Color.argb(60, Color.red(color), Color.green(color), Color.blue(color))
    )
    anim.duration = 350
    anim.interpolator = AccelerateDecelerateInterpolator()
    anim.repeatCount = 3
    anim.repeatMode = ValueAnimator.REVERSE
    anim.addUpdateListener(BackgroundColorUpdater(this))
    anim.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            background = originalBg
            anim.removeAllListeners()
        }

        override fun onAnimationCancel(animation: Animator) {
            background = originalBg
            anim.removeAllListeners()
        }
    })
    anim.start()
}

/**
 * Animates an int value from [fromValue] to [toValue] while the view is attached.
 *
 * @param fromValue starting value
 * @param toValue   target value
 */
fun View.animateLayoutValue(fromValue: Int, toValue: Int) {
    if (!isAttachedToWindow) return
    ValueAnimator.ofInt(fromValue, toValue).apply {
        addUpdateListener(ViewValueUpdater(this@animateLayoutValue, 1))
        duration = 200
        start()
    }
}

/**
 * Rotates the view 360° continuously (e.g., loading spinner, album art spinner).
 * The rotation is cleared when the view is detached.
 *
 * @param start  true to start, false to stop
 * @param duration full rotation duration in ms
 */
fun View.setRotatingAnimation(start: Boolean, duration: Long) {
    if (start) {
        val current = animation
        if (current != null && current.hasStarted() && !current.hasEnded()) return

        val cached = getTag(TAG_ROTATION_ANIMATION) as? RotateAnimation
        val anim: Animation
        if (cached == null || cached.duration != duration) {
            anim = RotateAnimation(
                0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                this.duration = duration
                interpolator = LinearInterpolator()
                repeatCount = Animation.INFINITE
                fillAfter = false
            }
            setTag(TAG_ROTATION_ANIMATION, anim)

            val attachListener = getTag(TAG_ROTATION_ATTACH_LISTENER) as? View.OnAttachStateChangeListener
            attachListener?.let {
                removeOnAttachStateChangeListener(it)
                setTag(TAG_ROTATION_ATTACH_LISTENER, null)
            }

            val newAttachListener = object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) = Unit

                override fun onViewDetachedFromWindow(v: View) {
                    v.clearAnimation()
                    v.rotation = 0f
                    v.removeOnAttachStateChangeListener(this)
                    v.setTag(TAG_ROTATION_ATTACH_LISTENER, null)
                    v.setTag(TAG_ROTATION_ANIMATION, null)
                }
            }
            setTag(TAG_ROTATION_ATTACH_LISTENER, newAttachListener)
            addOnAttachStateChangeListener(newAttachListener)
        } else {
            anim = cached
        }

        startAnimation(anim)
    } else {
        clearAnimation()
        rotation = 0f
        val attachListener = getTag(TAG_ROTATION_ATTACH_LISTENER) as? View.OnAttachStateChangeListener
        attachListener?.let { removeOnAttachStateChangeListener(it) }
        setTag(TAG_ROTATION_ATTACH_LISTENER, null)
        setTag(TAG_ROTATION_ANIMATION, null)
    }
}

fun isTargetDevice(): Boolean = targetDeviceCheck.value as Boolean
