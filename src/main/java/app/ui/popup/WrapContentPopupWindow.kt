/*
 * A PopupWindow that wraps its content in both dimensions, so callers need not set a width or
 * height.
 */
package app.ui.popup

import android.content.Context
import android.view.ViewGroup
import android.widget.PopupWindow

class WrapContentPopupWindow : PopupWindow {
    constructor(context: Context) : super(context) {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
