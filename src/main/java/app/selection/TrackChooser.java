package app.selection;

import androidx.media3.common.u_2;

import com.google.common.collect.ImmutableList;

/** The video tracks of a track group, each with whether it fits the size constraints. */
public final class TrackChooser {
    private TrackChooser() {
    }

    /** The largest video size wanted; orientationAware lets it turn with the video. */
    public static final class Constraints {
        public int maxWidth = Integer.MAX_VALUE;
        public int maxHeight = Integer.MAX_VALUE;
        public boolean orientationAware = true;
    }

    /** One track of a group, as the renderer rendererIndex sees it. */
    public abstract static class TrackEntry {
        public final int rendererIndex;
        public final u_2 group;
        public final int trackIndex;

        public TrackEntry(int rendererIndex, u_2 group, int trackIndex) {
            this.rendererIndex = rendererIndex;
            this.group = group;
            this.trackIndex = trackIndex;
        }

        /** Makes the entries of one track group. */
        public interface Factory {
            ImmutableList createEntries(int rendererIndex, u_2 group, int[] formatSupport);
        }
    }

    /** A video track: its renderer's support, the renderer's own support flags, and whether it fits the constraints. */
    public static final class VideoTrackEntry extends TrackEntry {
        public final Constraints constraints;
        public final int formatSupport;
        public final int rendererSupport;
        public final boolean isWithinConstraints;

        public VideoTrackEntry(int rendererIndex, u_2 group, int trackIndex, Constraints constraints, int formatSupport,
                int rendererSupport, boolean isWithinConstraints) {
            super(rendererIndex, group, trackIndex);
            this.constraints = constraints;
            this.formatSupport = formatSupport;
            this.rendererSupport = rendererSupport;
            this.isWithinConstraints = isWithinConstraints;
        }
    }
}
