/*
 * Handles clicks on album rows, choosing the action by kind. Kind 0 opens the more dialog for the
 * album at pos in an AlbumAdapter. Any other kind opens the song detail screen for that album's id
 * in an albums.AlbumAdapter, then logs an event.
 */
package album

import android.app.Activity
import android.view.View
import app.album.more.AlbumMoreDialog
import albums.AlbumAdapter as AlbumListAdapter
import app.nav.AppNavigator
import strings.StringDecoder
import app.typeface.SharedHelpers
import ui.adapter.SectionedAdapter

class AlbumActionListener(val owner: SectionedAdapter<*, *>, val pos: Int, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // AlbumAdapter passes kind 0 for the overflow icon.
            0 -> {
                val ctx = v.context
                val item = (this.owner as AlbumAdapter).getItem(pos)
                AlbumMoreDialog.show(ctx, item as dev.android.player.framework.data.model.Album)
            }
            else -> {
                val ctx = v.context
                val item = (this.owner as AlbumListAdapter).getItem(pos)
                // The click view's context must be an Activity, or the cast throws.
                AppNavigator.openSongDetail(ctx as Activity, (item as dev.android.player.framework.data.model.Album).id)
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
        }
    }
}
