/*
 * Dispatches a row click by type to one of three adapters. Type 0 plays or reopens a song from
 * SongAdapter, and type 1 passes a FileExplorerAdapter item to its click callback. Any other value
 * opens the more dialog for an AlbumAdapter album and logs an event. The owner must be the adapter
 * that matches type, since each branch casts it.
 */
package ui.songlist

import android.app.Activity
import android.view.View
import albums.AlbumAdapter
import app.album.more.AlbumMoreDialog
import app.hidden.ui.FileExplorerAdapter
import app.vallavex.EventBus
import app.nav.AppNavigator
import app.typeface.SharedHelpers
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.utils.statics.PlayerActionStatics
import player2.PlaybackEvents
import strings.StringDecoder
import ui.adapter.SectionedAdapter

class SongClickListener(
    val owner: SectionedAdapter<*, *>,
    val position: Int,
    val type: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (this.type) {
            0 -> {
                val adapter = this.owner as SongAdapter
                val song = adapter.getItem(this.position)
                if (song != null) {
                    // currentSong?.id is null when no song is current, so the comparison fails and
                    // the song is queued. A match opens the player only while playback is on, so a
                    // paused current song is queued again.
                    if (song.id == PlaybackEvents.currentSong?.id && PlaybackEvents.playing) {
                        val context = view.getContext()
                        AppNavigator.openPlayer(context as Activity)
                    } else {
                        PlayerActionStatics.setPlaylist(StringDecoder.decode("", ""))
                        // The posted task queues every song in the adapter starting at this
                        // position, not just the clicked one.
                        EventBus.post(EnqueueSongsTask(adapter, this.position))
                        PlaybackEvents.songEvents.onNext(song)
                    }
                }
            }

            1 -> {
                val adapter = this.owner as FileExplorerAdapter
                // The callback runs only when items, the clicked item and the callback are all
                // non-null.
                if (adapter.items != null) {
                    if (adapter.getItem(position) != null) {
                        val clickListener = adapter.clickListener
                        if (clickListener != null) {
                            clickListener.invoke(adapter.getItem(position))
                        }
                    }
                }
            }

            else -> {
                val adapter = this.owner as AlbumAdapter
                val context = view.getContext()
                val album = adapter.getItem(position) as Album
                AlbumMoreDialog.show(context, album)
                SharedHelpers.logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                )
            }
        }
    }
}
