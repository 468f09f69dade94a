/*
 * Shows a lyrics page inside a bare frame and passes this fragment's own arguments on to it
 * unchanged.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.lyrics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import musicplayer.musicapp.playmusic.mp3player.R

/** The lyrics of the playing song over the whole now playing screen: a lyrics page with the same arguments. */
class LyricsFullScreenFragment : Fragment() {

    /**
     * The frame gets R.id.container so the child transaction can target it through view.id.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After a re-creation the child manager restores the tagged page itself. A new page is
        // added only when none is found, so two pages never stack.
        if (childFragmentManager.findFragmentByTag(LyricsFragment.TAG) == null) {
            val page = LyricsFragment()
            page.arguments = arguments
            childFragmentManager.beginTransaction().replace(view.id, page, LyricsFragment.TAG).commitAllowingStateLoss()
        }
    }
}
