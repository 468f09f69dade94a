package com.google.android.material.textfield

import android.view.View
import android.widget.AutoCompleteTextView

/**
 * The minified name of Material's drop-down menu end icon delegate: [h] the drop-down text view,
 * [d] the end icon view, [m] whether the drop-down was showing when last looked at; [t] marks the
 * icon open or closed, [u] shows or hides the drop-down.
 */
class j_2(@JvmField val d: View) {
    lateinit var h: AutoCompleteTextView

    @JvmField
    var m: Boolean = false

    fun t(checked: Boolean) {
        d.isActivated = checked
    }

    fun u() {
        val text = h
        if (text.isPopupShowing) {
            text.dismissDropDown()
        } else {
            text.requestFocus()
            text.showDropDown()
        }
        t(text.isPopupShowing)
    }
}
