/*
 * Static helpers that create a media-metrics NetworkEvent builder and set the width on a
 * TrackChangeEvent builder.
 */
package app.media;

import android.media.metrics.NetworkEvent;
import android.media.metrics.TrackChangeEvent;

public final class NetworkEventHelper {
    public static NetworkEvent.Builder createBuilder() {
        return new NetworkEvent.Builder();
    }

    public static void applyWidth(TrackChangeEvent.Builder builder, int width) {
        builder.setWidth(width);
    }
}
