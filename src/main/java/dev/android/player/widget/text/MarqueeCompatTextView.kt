/*
 * Reports itself as focused at all times, so a marquee ellipsize keeps scrolling without the view
 * holding real focus.
 */
package dev.android.player.widget.text

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class MarqueeCompatTextView : AppCompatTextView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    }

    override fun isFocused(): Boolean {
        return true
    }
}
