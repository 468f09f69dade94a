package header

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import musicplayer.musicapp.playmusic.mp3player.view.ForYouComponentHeaderView

/** Ties the "for you" header to the page that shows it. */
object ComponentHeaderUtils {
    /** The header's animation runs only while [fragment]'s view is resumed. */
    @JvmStatic
    fun attach(header: ForYouComponentHeaderView, fragment: Fragment) {
        fragment.viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> header.setAnimationPlaying(true)
                Lifecycle.Event.ON_PAUSE -> header.setAnimationPlaying(false)
                else -> Unit
            }
        })
    }
}
