package dev.android.player.widget.misc

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker

/** Wheel picker for a number in [minValue]..[maxValue], shown with two digits. */
class NumberPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : NumberPicker(context, attrs) {

    init {
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
        setFormatter { String.format("%02d", it) }
    }

    fun setRange(min: Int, max: Int) {
        minValue = min
        maxValue = max
    }
}
