/*
 * Gives Java and Kotlin callers static entry points to view extension functions; each member
 * passes its arguments unchanged to one extension on View or TextView, and the object holds no
 * state. Several names share one target: the four flag members all return isTargetDevice(), and
 * the corner members all end in setRoundedOutline or setOutlineWithOptionalFloats.
 */
package app.prefs

import android.view.View
import android.widget.TextView

/** The view effects of ViewEffects.kt under the names their callers use. */
object ViewEffects {

    /** Whether this is the device that needs software layers for the theme previews. */
    @JvmStatic
    val featureFlag: Boolean
        get() = isTargetDevice()

    /**
     * Like featureFlag, this call and the next two run isTargetDevice() again on every call,
     * because nothing is cached here.
     */
    @JvmStatic
    fun isFeatureEnabled(): Boolean = isTargetDevice()

    @JvmStatic
    fun isEnabled(): Boolean = isTargetDevice()

    @JvmStatic
    fun shouldUseSoftwareLayer(): Boolean = isTargetDevice()

    @JvmStatic
    fun setRoundedOutline(view: View, radius: Float) = view.setRoundedOutline(radius)

    @JvmStatic
    fun setCornerRadius(view: View, radius: Float) = view.setRoundedOutline(radius)

    @JvmStatic
    @JvmOverloads
    fun setOutlineWithOptionalFloats(
        view: View,
        topLeft: Float? = null,
        topRight: Float? = null,
        bottomRight: Float? = null,
        bottomLeft: Float? = null,
    ) = view.setOutlineWithOptionalFloats(topLeft, topRight, bottomRight, bottomLeft)

    /** The form Java callers use; [defaults] marks the corners left out, which come as null. */
    @JvmStatic
    fun setOutlineWithOptionalFloats(
        view: View, topLeft: Float?, topRight: Float?, bottomRight: Float?, bottomLeft: Float?, defaults: Int
    ) = view.setOutlineWithOptionalFloats(topLeft, topRight, bottomRight, bottomLeft)

    @JvmStatic
    fun setCornerRadii(
        view: View,
        topLeft: Float? = null,
        topRight: Float? = null,
        bottomRight: Float? = null,
        bottomLeft: Float? = null,
    ) = view.setOutlineWithOptionalFloats(topLeft, topRight, bottomRight, bottomLeft)

    @JvmStatic
    fun setAutoSizeText(view: TextView, minSize: Int, maxSize: Int) = view.setAutoSizeText(minSize, maxSize)

    @JvmStatic
    fun animateLayoutValue(view: View, fromValue: Int, toValue: Int) = view.animateLayoutValue(fromValue, toValue)

    @JvmStatic
    fun flashBackgroundColor(view: View, color: Int?) = view.flashBackgroundColor(color)

    @JvmStatic
    fun animateRotation(view: View, start: Boolean, duration: Long) = view.setRotatingAnimation(start, duration)

    /**
     * This method and setThrottledClickListener below pass the same interval and action to the
     * same extension, so both names behave alike.
     */
    @JvmStatic
    fun setOnDebouncedClickListener(view: View, intervalMs: Long, action: (View) -> Unit) =
        view.setThrottledClickListener(intervalMs, action)

    @JvmStatic
    fun setThrottledClickListener(view: View, intervalMs: Long, action: (View) -> Unit) =
        view.setThrottledClickListener(intervalMs, action)
}
