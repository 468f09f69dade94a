/*
 * Wraps the featured-song row layout, holding its root LinearLayout and the cover, title and
 * artist views. inflate builds the row without attaching it to the parent and hands it to bind,
 * which finds the three children by id.
 */
package listitem

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import musicplayer.musicapp.playmusic.mp3player.R
import views.ViewFinder

/** The binding of layout item_featured_song: one song of the featured component (cover, title, artist). */
class ItemFeaturedSongBinding(
    val rootView: LinearLayout,
    val cover: ImageView,
    val title: TextView,
    val artist: TextView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ItemFeaturedSongBinding =
            bind(inflater.inflate(R.layout.item_featured_song, parent, false))

        @JvmStatic
        fun bind(rootView: View): ItemFeaturedSongBinding {
            val cover = ViewFinder.findChildViewById<ImageView>(R.id.cover, rootView)
            val title = ViewFinder.findChildViewById<TextView>(R.id.title, rootView)
            val artist = ViewFinder.findChildViewById<TextView>(R.id.artist, rootView)
            // If any one of the three children is absent, the whole bind fails.
            if (cover == null || title == null || artist == null) {
                // The message names the layout resource rather than the missing id, so it does not
                // say which child was absent.
                throw NullPointerException(rootView.resources.getResourceName(R.layout.item_featured_song))
            }
            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return ItemFeaturedSongBinding(rootView as LinearLayout, cover, title, artist)
        }
    }
}
