/*
 * Serves as a runnable and as a track holder factory, and the meaning of its untyped source and
 * target depends on the role. As a runnable, source must be a TrackAdapter and target one of its
 * TrackViewHolders. As a factory, source must be a SelectorConfig and target a String. A wrong
 * pairing fails with a ClassCastException.
 */
package app.ads

import androidx.media3.common.u_2
import androidx.recyclerview.widget.RecyclerView
import app.nav.AppNavigator
import app.collections2.CollectionUtils3
import com.google.android.gms.ads.nativead.NativeAd
import com.google.common.collect.ImmutableList
import app.functional.RemoteRunnable
import dev.android.player.framework.data.model.IdType
import dev.android.player.framework.data.model.Song
import media.selection.ResolutionHolder
import media.selection.SelectorConfig
import media.selection.TrackSelection
import musicplayer.musicapp.playmusic.mp3player.view.TopTrackComponentView
import player2.PlayerServiceClient
import ui.adapter.SectionedAdapter

class SongQueueTask : NativeAd.OnNativeAdLoadedListener, RemoteRunnable, TrackSelection.HolderFactory {
    override fun onNativeAdLoaded(nativeAd: NativeAd)
    {
    }

    override fun run()
    {
        val holder: RecyclerView.ViewHolder = target as TopTrackComponentView.TrackAdapter.TrackViewHolder
        val adapter: SectionedAdapter<*, *> = source as TopTrackComponentView.TrackAdapter
        val onHandleClick = adapter.items as Iterable<Song>
        val ids = onHandleClick.map { it.id }
        // The start index subtracts the header rows from the holder's adapter position: position 3
        // with one header starts playback at index 2, the third song.
        PlayerServiceClient.play(CollectionUtils3.toLongArray(ids), holder.bindingAdapterPosition
                - adapter.headerViews.size(), 0L, IdType.NA, false)
        AppNavigator.openPlayer(holder.itemView.context)
    }

    val source: Any
    val target: Any

    constructor(source: Any, target: Any) {
        this.source = source
        this.target = target
    }

    /**
     * One holder per track of the group.
     *
     * @param groupIndex
     * @param group
     * @param trackTypeSupport
     * @return
     */
    override fun createHolders(groupIndex: Int,
        group: u_2,
        trackTypeSupport: IntArray,
    ): ImmutableList<ResolutionHolder> {
        val selector = source as SelectorConfig
        val trackType = target as String
        val holders: ImmutableList.Builder<ResolutionHolder> =
            ImmutableList.builder<ResolutionHolder>()
        // One ResolutionHolder per track index from 0 up to group.a, each given that track's value
        // from trackTypeSupport, which must be at least that long.
        for (trackIndex in 0 until group.a) {
            val support = trackTypeSupport[trackIndex]
            holders.add(ResolutionHolder(groupIndex, group, trackIndex, selector, support, trackType))
        }
        return holders.build()
    }
}
