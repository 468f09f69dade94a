package app.tracks

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.TrackGroup
import com.google.common.collect.ImmutableList

/** Picks one track among the candidates that the renderers can play. */
object TrackChooser {
    /** What the choice is constrained by. */
    class Options(val preferredMimeType: String? = null)

    /** One track of a group, as the renderer [rendererIndex] sees it. */
    abstract class Candidate(val rendererIndex: Int, val group: TrackGroup, val trackIndex: Int) {
        val format: Format get() = group.getFormat(trackIndex)

        /** Makes the candidates of one track group. */
        interface Factory {
            fun createTrackGroups(rendererIndex: Int, group: TrackGroup, supports: IntArray): ImmutableList<Any?>
        }
    }

    /** A candidate ranked only by whether its renderer handles it ([support] is the renderer's answer). */
    class IndexedCandidate(rendererIndex: Int, group: TrackGroup, trackIndex: Int, val options: Options, val support: Int) :
        Candidate(rendererIndex, group, trackIndex) {
        val isSupported: Boolean get() = (support and 7) == C.FORMAT_HANDLED
        val matchesPreferred: Boolean get() = options.preferredMimeType != null && options.preferredMimeType == format.sampleMimeType
    }
}
