/*
 * Single-method callback that reports a visibility change as a boolean.
 */
package dev.android.player.framework.data.model

interface FragmentVisibilityListener {
    fun onVisibilityChanged(isVisible: Boolean)
}
