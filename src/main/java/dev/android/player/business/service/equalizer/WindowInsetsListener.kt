/*
 * Gives the view a top margin equal to the status-bar inset and returns the insets unchanged. The
 * view's layoutParams must be MarginLayoutParams, or the cast throws.
 */
package dev.android.player.business.service.equalizer

class WindowInsetsListener : androidx.core.view.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: android.view.View, windowInsets: androidx.core.view.WindowInsetsCompat): androidx.core.view.WindowInsetsCompat {
        val insets = windowInsets.getInsets(androidx.core.view.WindowInsetsCompat.Type.statusBars())
        val params = view.layoutParams as android.view.ViewGroup.MarginLayoutParams
        params.topMargin = insets.top
        view.layoutParams = params
        return windowInsets
    }
}
