/*
 * Static one-line wrappers over Android 12 (API 31) media-metrics, content-info and
 * foreground-service APIs. They must only run on that level or later, since the classes are absent
 * before it.
 */
package app.metrics;

import android.app.ForegroundServiceStartNotAllowedException;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.net.Uri;
import android.view.ContentInfo;

public final class MediaMetricsCompat {
    public static PlaybackMetrics.Builder withPlayerVersion(PlaybackMetrics.Builder builder) {
        // Returns the same builder for chaining.
        return builder.setPlayerVersion("1.10.1");
    }

    public static void setTrackChangeReason(TrackChangeEvent.Builder builder, int reason) {
        builder.setTrackChangeReason(reason);
    }

    public static void setLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }

    /**
     * Test with this before casting with MediaMetricsHelper.asForegroundException.
     */
    public static boolean isForegroundException(IllegalStateException exception) {
        return exception instanceof ForegroundServiceStartNotAllowedException;
    }
}
