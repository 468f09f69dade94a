/*
 * Links the app bar's scroll offset to the description text. As the bar collapses, the text slides
 * by the difference between two stored locations and shrinks. Flags on the fragment track full
 * collapse and full expansion, so one event is logged when the bar reopens.
 */
package app.themeselect

import analytics.EventTracker
import com.google.android.material.appbar.AppBarLayout
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.min
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentThemeSelectBinding
import strings.StringDecoder

class AppBarOffsetListener(
    private val fragment: ThemeSelectFragment,
    private val startLocation: Ref.ObjectRef<IntArray>,
    private val endLocation: Ref.ObjectRef<IntArray>
) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(layout: AppBarLayout, verticalOffset: Int) {
        // The offset runs from 0 when expanded to minus totalScrollRange when collapsed, so a zero
        // sum means fully collapsed.
        if (verticalOffset.toFloat() + layout.totalScrollRange == 0.0f) fragment.pendingAnimation = true
        fragment.appBarExpanded = verticalOffset == 0
        // Tripled so the motion finishes in the first third: with range 300, offset -50 gives 0.5,
        // and -100 or beyond gives 1.
        val fraction = min(1.0f, abs(verticalOffset / layout.totalScrollRange.toFloat()) * 3)

        // Move and shrink the view while the app bar collapses
        (fragment.binding!! as FragmentThemeSelectBinding).descriptionText.let {
            it.translationX = ((startLocation.element[0] - endLocation.element[0]) * fraction)
            it.translationY = ((startLocation.element[1] - endLocation.element[1]) * fraction)
            // At fraction 1 the scale bottoms out near 0.714.
            it.scaleX = 1 - fraction * .2857143f
            it.scaleY = it.scaleX
        }

        // Log once when the app bar is fully expanded again after a full collapse
        if (verticalOffset == 0 && fragment.pendingAnimation) {
            EventTracker.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            fragment.pendingAnimation = false
        }
    }

}
