// Stands in for net.opacapp:multiline-collapsingtoolbar (not on Maven Central): Material's
// CollapsingToolbarLayout, whose title can already span several lines through maxLines.
package net.opacapp.multilinecollapsingtoolbar

import android.content.Context
import android.util.AttributeSet

class CollapsingToolbarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : com.google.android.material.appbar.CollapsingToolbarLayout(context, attrs) {
    /** The last window insets handed to the layout, when it fits the system windows. */
    @JvmField
    var w: Any? = null
}
