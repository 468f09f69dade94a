/*
 * Runs one of two song-list play actions, selected by kind, and separately, through call, writes
 * dropped-event counts into a metrics store. Both play actions turn the adapter's items into song
 * ids, start playback at the tapped song with a zero start offset, then open the player screen.
 */
package app.dispatch10

import app.ads.AdSourceHost
import app.functional.RemoteRunnable
import app.nav.AppNavigator
import app.ads2.ProgressTracker
import player2.PlayerServiceClient
import dev.android.player.framework.data.model.IdType
import dev.android.player.framework.data.model.Song
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import musicplayer.musicapp.playmusic.mp3player.view.FeaturedComponentView
import musicplayer.musicapp.playmusic.mp3player.view.LastAddedComponentView

/**
 * Shared action: [kind] selects the play action in [run]; [call] records
 * dropped events from a count map.
 */
class ComponentPlayAction(
    @JvmField val kind: Int,
    @JvmField val target: Any,
    @JvmField val argument: Any,
) : RemoteRunnable, AdSourceHost.AdSourceListener {

    /**
     * call ignores kind. Target must be a ProgressTracker and argument a map from keys to counts;
     * each entry is recorded as that many dropped events for its key, and an empty map records
     * nothing.
     */
    override fun call(): Any? {
        val progress = target as ProgressTracker
        @Suppress("UNCHECKED_CAST")
        for ((key, value) in argument as HashMap<String, Int>) {
            progress.metricsStore.recordDropped(value, LogEventDropped.Reason.INVALID_PAYLOD, key)
        }
        return null
    }

    override fun run() {
        when (kind) {
            0 -> {
                val adapter = target as FeaturedComponentView.FeaturedSongAdapter
                val holder = argument as FeaturedComponentView.FeaturedSongAdapter.SongViewHolder
                // Every item must be a Song, or the cast throws.
                val songs = adapter.items.map { (it as Song).id }
                PlayerServiceClient.play(songs.toLongArray(), holder.bindingAdapterPosition, 0L, IdType.NA, false)
                AppNavigator.openPlayer(holder.itemView.context)
            }
            else -> {
                val adapter = target as LastAddedComponentView.RecentSongsAdapter
                val holder = argument as LastAddedComponentView.RecentSongsAdapter.SongViewHolder
                val songs = adapter.items.map { (it as Song).id }
                // Header rows come before the songs, so their count is subtracted. With two
                // headers, a tap at adapter position 5 starts the song at index 3.
                PlayerServiceClient.play(
                    songs.toLongArray(),
                    holder.bindingAdapterPosition - adapter.headerViews.size(),
                    0L,
                    IdType.NA,
                    false,
                )
                AppNavigator.openPlayer(holder.itemView.context)
            }
        }
    }
}
