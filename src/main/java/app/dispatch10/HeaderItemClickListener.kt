/*
 * Opens a detail screen when a header item is clicked: type 0 reads the Album at position from an
 * album adapter and opens it through AppNavigator, and any other type reads the Genre at position
 * from a GenreAdapter, logs, and starts DetailContainerActivity. The view's context must be an
 * Activity and the adapter must match type, or a cast throws ClassCastException.
 */
package app.dispatch10

import android.app.Activity
import android.view.View
import app.genre.GenreAdapter
import app.nav.AppNavigator
import app.typeface.SharedHelpers
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.Genre
import musicplayer.musicapp.playmusic.mp3player.ui.detail.DetailContainerActivity
import strings.StringDecoder
import ui.adapter.SectionedAdapter

class HeaderItemClickListener(val items: SectionedAdapter<*, *>, val position: Int, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> AppNavigator.openSongDetail(v.context as Activity, ((items as BioAlbumsView.AlbumAdapter).getItem(position) as Album).id)
            else -> {
                val context = v.context as Activity
                val item = (items as GenreAdapter).getItem(position) as Genre
                SharedHelpers.logWithTimestamp(StringDecoder.decode("", ""))
                // The code 4 and the genre id are passed on to DetailContainerActivity, with a log
                // call before and an event after.
                DetailContainerActivity.start(context as Activity, 4, item.id)
                SharedHelpers.logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }
        }
    }
}
