/*
 * Further API 31 wrappers that set the player name on playback metrics, the track state on
 * track-change events and flags on content info.
 */
package app.metrics;

import android.app.ForegroundServiceStartNotAllowedException;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.view.ContentInfo;

public final class PlaybackMetricsHelper {
    public static PlaybackMetrics.Builder withPlayerName(PlaybackMetrics.Builder builder) {
        // Returns the same builder for chaining.
        return builder.setPlayerName("AndroidXMedia3");
    }

    public static void logMessage(ForegroundServiceStartNotAllowedException exception) {
        exception.getMessage();
    }

    public static void setTrackStateOff(TrackChangeEvent.Builder builder) {
        // 0 is TrackChangeEvent.TRACK_STATE_OFF.
        builder.setTrackState(0);
    }

    public static void setContentFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }
}
