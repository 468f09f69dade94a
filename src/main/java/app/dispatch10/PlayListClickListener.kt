/*
 * Handles taps on a playlist row and picks one of three paths. The restore entry hands off to
 * PlaylistItemView.handleClick and returns early. A playlist of type 3 logs events, including its
 * predefined key when present, and is deleted by id. Every other playlist opens
 * PlaylistMoreDialog. A closing event is logged for every tap except the restore case.
 */
package app.dispatch10

import android.view.View
import app.album.more.PlaylistMoreDialog
import app.library.db.PlaylistRepository
import app.listener.SafeClickListener
import app.typeface.SharedHelpers
import dev.android.player.framework.data.model.PlayList
import strings.StringDecoder

class PlayListClickListener(val host: PlaylistItemView): SafeClickListener() {

    public override fun onClick(v: View?) {
        v?.let {
            // A null playlist fails both checks and reaches the else branch, which opens the
            // dialog with a null playlist.
            if (host.playlist?.id == PlayList.SPECIAL_ID_RESTORE) {
                PlaylistItemView.handleClick(host)
                return
            }
            if (host.playlist?.type == 3) {
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                host.playlist?.getPredefinedKey()?.let { key ->
                    SharedHelpers.logEvent(StringDecoder.decode("", ""), key + StringDecoder.decode("", ""))
                }
                // checkNotNull throws if the playlist is null at this point. The single id is
                // wrapped in a list because deleteByIds takes a list of ids.
                PlaylistRepository.deleteByIds(arrayListOf(checkNotNull(host.playlist).id))
            } else {
                val context = v.context
                val playlist = host.playlist
                PlaylistMoreDialog.show(context, playlist)
            }
            SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
    }
}
