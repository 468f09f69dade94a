package com.google.android.material.textfield

import android.view.View
import android.widget.EditText

/**
 * The minified name of Material's clear-text end icon delegate: [i] the edited text, [d] the icon
 * view; [u] tells whether the icon should show, [t] shows or hides it, [q] brings it up to date.
 */
class d_2(@JvmField val d: View) {
    @JvmField
    var i: EditText? = null

    fun u(): Boolean {
        val edit = i ?: return false
        return edit.hasFocus() && !edit.text.isNullOrEmpty()
    }

    fun t(show: Boolean) {
        d.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun q() {
        t(u())
    }
}
