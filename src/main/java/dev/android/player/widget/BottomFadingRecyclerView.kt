package dev.android.player.widget

import strings.StringDecoder

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

/**
 * `RecyclerView` subclass that disables the *top* fading edge.
 *
 * `getTopFadingEdgeStrength` returning zero disables the top fade only — the
 * bottom fade is untouched.
 */
class BottomFadingRecyclerView : RecyclerView {
    /** Standard 2-arg inflater ctor — defers to the 3-arg form with `defStyleAttr=0`. */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        StringDecoder.decode("", "")
    }

    /**
     * Hard-coded zero. Returning zero tells the platform draw path to *not* render
     * the top fading edge.
     */
    public override fun getTopFadingEdgeStrength(): Float = 0.0f
}
