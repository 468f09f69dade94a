/*
 * Fades each ViewPager2 page by its distance from centre, opaque when centred.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.main

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class AlphaPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(
        view: View,
        position: Float,
    ) {
        view.alpha =
            when {
                position < -1 -> 0f
                // For example, position 0.5 gives alpha 0.5.
                position <= 1 -> 1 - abs(position)
                else -> 0f
            }
    }
}
