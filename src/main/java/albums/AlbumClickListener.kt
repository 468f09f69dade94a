/*
 * When tapped, opens the song detail screen for the album at the stored position and then logs an
 * event.
 */
package albums

import android.app.Activity
import android.content.Context
import android.view.View
import app.nav.AppNavigator
import app.typeface.SharedHelpers
import dev.android.player.framework.data.model.Album
import strings.StringDecoder

class AlbumClickListener(
    val adapter: AlbumsHeaderView.AlbumsAdapter,
    val position: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val context: Context = view.context
        // The album is looked up when the tap happens, not when the row is bound. The cast on the
        // next line needs the view's context to be an Activity.
        val album: Album = adapter.getItem(position) as Album
        AppNavigator.openSongDetail((context as Activity), album.id)
        SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }
}
