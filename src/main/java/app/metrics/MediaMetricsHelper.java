/*
 * More API 31 wrappers: a cast to ForegroundServiceStartNotAllowedException, playback-metrics and
 * content-info builders, and a track-state setter.
 */
package app.metrics;

import android.app.ForegroundServiceStartNotAllowedException;
import android.content.ClipData;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.view.ContentInfo;

public final class MediaMetricsHelper {
    public static ForegroundServiceStartNotAllowedException asForegroundException(IllegalStateException exception) {
        // Throws ClassCastException for any other IllegalStateException, so check first with
        // MediaMetricsCompat.isForegroundException.
        return (ForegroundServiceStartNotAllowedException) exception;
    }

    public static PlaybackMetrics.Builder withPlayerVersion(PlaybackMetrics.Builder builder) {
        // Returns the same builder for chaining.
        return builder.setPlayerVersion("1.4.1");
    }

    public static ContentInfo.Builder createContentInfo(ClipData clipData, int source) {
        return new ContentInfo.Builder(clipData, source);
    }

    public static void setTrackStateOn(TrackChangeEvent.Builder builder) {
        // 1 is TrackChangeEvent.TRACK_STATE_ON.
        builder.setTrackState(1);
    }
}
