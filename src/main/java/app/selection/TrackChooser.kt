package app.selection

import androidx.media3.common.u_2
import com.google.common.collect.ImmutableList

/** Video track choice: the tracks of a group as entries, ranked against the size constraints. */
object TrackChooser {
    /** The largest video size wanted; [orientationAware] allows the bounds to be swapped for portrait tracks. */
    class Constraints(
        @JvmField val maxWidth: Int,
        @JvmField val maxHeight: Int,
        @JvmField val orientationAware: Boolean,
    )

    /** One track of [group], as the renderer [rendererIndex] sees it. */
    abstract class TrackEntry(
        @JvmField val rendererIndex: Int,
        @JvmField val group: u_2,
        @JvmField val trackIndex: Int,
    ) {
        /** Makes the entries of one track group; [formatSupport] holds the renderer's answer per track. */
        interface Factory {
            fun createEntries(rendererIndex: Int, group: u_2, formatSupport: IntArray): ImmutableList<*>
        }
    }

    /** A video track with the renderer's support for it and whether it fits the [constraints]. */
    class VideoTrackEntry(
        rendererIndex: Int,
        group: u_2,
        trackIndex: Int,
        @JvmField val constraints: Constraints,
        @JvmField val formatSupport: Int,
        @JvmField val rendererSupport: Int,
        @JvmField val isWithinConstraints: Boolean,
    ) : TrackEntry(rendererIndex, group, trackIndex)
}
