/*
 * Static helpers that create a TrackChangeEvent builder for a given track type and set a bitrate
 * on it.
 */
package app.media;

import android.media.metrics.TrackChangeEvent;

public final class TrackChangeEventHelper {
    public static TrackChangeEvent.Builder createBuilder(int trackType) {
        return new TrackChangeEvent.Builder(trackType);
    }

    public static void applyBitrate(TrackChangeEvent.Builder builder, int bitrate) {
        builder.setBitrate(bitrate);
    }
}
