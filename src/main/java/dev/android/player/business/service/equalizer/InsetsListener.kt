/*
 * Turns status-bar insets into a top margin on the view it is attached to; EqualizerActivity
 * attaches it to the toolbar.
 */
package dev.android.player.business.service.equalizer

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

// Pushes the view below the status bar
class InsetsListener:  OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, rootInsets: WindowInsetsCompat): WindowInsetsCompat {
        val statusBarInsets = rootInsets.getInsets(WindowInsetsCompat.Type.statusBars())
        // The view's layout params must be margin params, or this cast throws.
        val mlp = view.layoutParams as ViewGroup.MarginLayoutParams
        mlp.topMargin = statusBarInsets.top
        view.layoutParams = mlp
        return rootInsets
    }
}
