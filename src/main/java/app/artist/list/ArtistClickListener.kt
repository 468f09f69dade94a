/*
 * Opens the album detail screen for the artist at a fixed position when a row is clicked. Kind 0
 * reads the item from this package's ArtistAdapter, and any other kind reads it from the header
 * view's adapter and also logs an event. Both paths cast the view's context to Activity.
 */
package app.artist.list

import android.app.Activity
import android.view.View
import app.nav.AppNavigator
import app.typeface.SharedHelpers
import dev.android.player.framework.data.model.Artist
import strings.StringDecoder.decode
import ui.adapter.SectionedAdapter
import ui.library.artist.ArtistHeaderView.ArtistAdapter as HeaderArtistAdapter

class ArtistClickListener(val host: SectionedAdapter<*, *>, val position: Int, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val host = host as ArtistAdapter
                val context = view.context
                val item = host.getItem(position) as Artist
                AppNavigator.openAlbumDetail(context as Activity, item.id)
            }
            else -> {
                // Any kind other than 0 lands here, so the host must be the header adapter or the
                // cast throws.
                val host = host as HeaderArtistAdapter
                val context = view.context
                val item = host.getItem(position) as Artist
                AppNavigator.openAlbumDetail(context as Activity, item.id)
                SharedHelpers.logEvent(decode("", ""), decode("", ""))
            }
        }
    }

}
