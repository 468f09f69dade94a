/*
 * Clips a view to rounded corners using one radius. The radius applies either to all corners or,
 * by pushing the rounded rectangle past the view's edges, to only some of them. It is the first
 * non-null of radius, topLeft, topRight, bottomRight and bottomLeft, so unequal corner values are
 * not kept: topLeft 4 with topRight 12 rounds both by 4.
 */
package app.prefs

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class RoundedOutlineProvider(
    private val radius: Float? = null,
    private val topLeft: Float? = null,
    private val topRight: Float? = null,
    private val bottomRight: Float? = null,
    private val bottomLeft: Float? = null
) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        // Stays 0 when every argument is null, and in that case no shape is set on the outline.
        var r = 0f
        if (radius != null) {
            r = radius.toFloat()
        } else if (topLeft != null) {
            r = topLeft.toFloat()
        } else if (topRight != null) {
            r = topRight.toFloat()
        } else if (bottomRight != null) {
            r = bottomRight.toFloat()
        } else if (bottomLeft != null) {
            r = bottomLeft.toFloat()
        }
        val allCorners = topLeft != null &&
                topRight != null &&
                bottomRight != null &&
                bottomLeft != null
        // Any radius value, or all four corners, rounds the whole rectangle at the view's bounds.
        if (radius != null || allCorners) {
            outline.setRoundRect(0, 0, view.width, view.height, r)
            return
        }
        val topCorners = topLeft != null && topRight != null
        val bottomCorners = bottomRight != null && bottomLeft != null
        val diagonalStart = topLeft != null && bottomRight != null
        val diagonalEnd = topRight != null && bottomLeft != null
        // The cases are checked in this order, so with three corners set, such as topLeft,
        // topRight and bottomLeft, only the top-corners case runs.
        if (topCorners) {
            // The bottom edge moves down by r so its rounding falls outside the view; for a 100x50
            // view with r 8 the rect is 0,0,100,58.
            outline.setRoundRect(
                0,
                0,
                view.width,
                (view.height + r).toInt(),
                r
            )
        } else if (bottomCorners) {
            // The top edge moves up by r, so only the bottom rounding lies inside the view.
            outline.setRoundRect(
                0,
                (-r).toInt(),
                view.width,
                view.height,
                r
            )
        } else if (diagonalStart) {
            outline.setRoundRect(
                0,
                0,
                (view.width + r).toInt(),
                view.height,
                r
            )
        } else if (diagonalEnd) {
            outline.setRoundRect(
                ((-r).toInt()),
                0,
                view.width,
                view.height,
                r
            )
        } else if (topLeft != null) {
            // The right and bottom edges move out by r, leaving only the top-left rounding inside
            // the view.
            outline.setRoundRect(
                0,
                0,
                (view.width + r).toInt(),
                (view.height + r).toInt(),
                r
            )
        } else if (topRight != null) {
            // The left edge moves out and the bottom edge moves down by r, leaving only the
            // top-right rounding visible.
            outline.setRoundRect(
                ((-r).toInt()),
                0,
                view.width,
                (view.height + r).toInt(),
                r
            )
        } else if (bottomRight != null) {
            outline.setRoundRect(
                0,
                (-r).toInt(),
                (view.width + r).toInt(),
                view.height,
                r
            )
        } else if (bottomLeft != null) {
            outline.setRoundRect(
                ((-r).toInt()),
                ((-r).toInt()),
                view.width,
                view.height,
                r
            )
        }
    }
}
