/*
 * Routes clicks for artist rows and for a delete dialog to one of three actions, picked by kind.
 * Kind 0 opens the more dialog for the artist at position in an ArtistAdapter. Kind 1 opens the
 * album detail screen for that artist from the library adapter and logs an event. Any other kind
 * acts on a DeleteSongMixedDialog. Each constructor fixes which type target holds, and onClick
 * casts target back to that type, so kind and target must agree or the cast throws.
 */
package app.artist.list

import android.app.Activity
import android.view.View
import android.widget.toast.ToastCompat
import app.deletesong.DeleteSongMixedDialog
import app.nav.AppNavigator
import app.typeface.SharedHelpers
import app.album.more.ArtistMoreDialog
import dev.android.player.framework.data.model.Artist
import strings.StringDecoder.decode
import ui.adapter.SectionedAdapter
import ui.library.artist.ArtistAdapter as LibraryArtistAdapter

class ArtistActionListener : View.OnClickListener {
    val kind: Int
    val position: Int
    val target: Any

    /**
     * This constructor always sets kind to 2, so clicks fall to the else branch, which expects the
     * dialog.
     */
    constructor(position: Int, target: DeleteSongMixedDialog) {
        kind = 2
        this.position = position
        this.target = target
    }

    constructor(target: SectionedAdapter<*, *>, position: Int, kind: Int) {
        this.kind = kind
        this.target = target
        this.position = position
    }

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val target = target as ArtistAdapter
                val context = view.context
                val artist = target.getItem(position) as Artist
                ArtistMoreDialog.show(context, artist)
            }
            1 -> {
                val target = target as LibraryArtistAdapter
                val context = view.context
                val artist = target.getItem(position) as Artist
                // The context is cast to Activity, so the clicked view must live in an Activity
                // context.
                AppNavigator.openAlbumDetail(context as Activity, artist.id)
                SharedHelpers.logEvent(decode("", ""), decode("", ""))
            }
            else -> {
                val target = target as DeleteSongMixedDialog
                val position = position

                // Above 1000 the dialog only shows a toast and closes, without setting confirmed
                // or calling the callback. For example, 1001 only toasts, while 1000 confirms.
                if (position > 1000) {
                    ToastCompat.e(true, target.requireContext(), false, target.getString(2131952599, decode("", ""))).g()
                    target.dismiss()
                } else {
                    // confirmed is set before the callback runs and before dismiss.
                    target.confirmed = true
                    target.callback?.onConfirm()
                    target.dismiss()
                }
            }
        }
    }
}
