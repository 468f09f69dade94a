/*
 * Turns on adjustViewBounds for every ImageView added to the watched ViewGroup, so those images
 * keep their aspect ratio when resized; removals are ignored.
 */
package app.ads

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

class ImageBoundsListener : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View, child: View) {
        if (child is ImageView) {
            val img: ImageView = child
            img.adjustViewBounds = true
        }
    }

    override fun onChildViewRemoved(parent: View, child: View) {
    }
}
