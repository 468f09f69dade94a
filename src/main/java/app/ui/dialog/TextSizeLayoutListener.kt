/*
 * Attached by NotificationRequestDialog to the second button's tree observer, so lineCount is read
 * after layout has measured both buttons.
 */
package app.ui.dialog

import android.view.View
import android.view.ViewTreeObserver
import dimens.DimenUtils as ResourceUtils

/** Shrinks the second button's text once a button wraps to more than one line. */
class TextSizeLayoutListener(
    view: View,
    dialog: NotificationRequestDialog
) : ViewTreeObserver.OnGlobalLayoutListener {

    val view: View = view

    val dialog: NotificationRequestDialog = dialog

    override fun onGlobalLayout() {
        val view1 = view
        val observer1 = view1.viewTreeObserver
        // Removed first so it runs once; the size change below would otherwise cause another
        // layout and call it again.
        observer1.removeOnGlobalLayoutListener(this)
        val binding1 = dialog.binding
        val firstButton = binding1.firstButton
        if (firstButton.lineCount > 1) {
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the dimension is applied in pixels.
            binding1.secondButton.setTextSize(0, ResourceUtils.getFragmentDimen(2131166581, dialog))
        }
        val secondButton = binding1.secondButton
        if (secondButton.lineCount > 1) {
            binding1.secondButton.setTextSize(0, ResourceUtils.getFragmentDimen(2131166581, dialog))
        }
    }
}
