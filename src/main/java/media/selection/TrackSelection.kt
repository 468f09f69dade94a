package media.selection

import androidx.media3.common.u_2

/** The choice of tracks among the groups that a renderer can play. */
interface TrackSelection {
    /** Makes the candidates of one group of tracks, one per track. */
    fun interface HolderFactory {
        fun createHolders(groupIndex: Int, group: u_2, trackTypeSupport: IntArray): List<ResolutionHolder>
    }
}
