// Stand-in for media3's media-period queue under its minified name (J_2), of another media3 version
// than the one served. The app's BackgroundTask holds the queue's task that tells the analytics
// collector c the new queue; c hands it to a served AnalyticsCollector.
package androidx.media3.exoplayer;

import androidx.media3.exoplayer.analytics.AnalyticsCollector;
import androidx.media3.exoplayer.source.MediaSource;

import java.util.List;

public final class J_2 {
    public final Collector c;

    public J_2(AnalyticsCollector collector) {
        this.c = new Collector(collector);
    }

    /** Tells the analytics collector the queue of media periods and the one being read. */
    public static final class Collector {
        private final AnalyticsCollector collector;

        public Collector(AnalyticsCollector collector) {
            this.collector = collector;
        }

        public void v(List<MediaSource.MediaPeriodId> queue, MediaSource.MediaPeriodId readingPeriod) {
            collector.updateMediaPeriodQueueInfo(queue, readingPeriod);
        }
    }
}
