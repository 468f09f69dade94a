package app.drawable

import com.google.android.material.shape.MaterialShapeDrawable

/** Material's shape drawable whose shadow and elevation overlay take the elevation of its view's parents into account. */
open class ElevatedShapeDrawable : MaterialShapeDrawable() {

    @JvmField
    val shapeState = ShapeState()

    /** Whether the elevation overlay is drawn. */
    class ElevationOverlay(@JvmField val enabled: Boolean)

    inner class ShapeState {
        /** The elevation overlay, or null when there is none. */
        val elevationOverlay: ElevationOverlay?
            get() = if (isElevationOverlayInitialized) ElevationOverlay(isElevationOverlayEnabled) else null

        /** The summed elevation of the view's parents. */
        var parentElevation: Float
            get() = parentAbsoluteElevation
            set(value) {
                parentAbsoluteElevation = value
            }
    }

    /** Redraws the shadow after the elevation changed. */
    fun updateShadow() {
        invalidateSelf()
    }
}
