package androidx.media3.exoplayer;

/**
 * The minified name of media3's ExoPlayerImpl as the decompiled callers name it: they only read
 * its static field {@link #b0} (a class-initialisation touch), whose value nothing uses.
 */
public final class A_2 {
    public static int b0;

    /** The commands that the player can run now. */
    public androidx.media3.common.Player.Commands I = androidx.media3.common.Player.Commands.EMPTY;

    /** The player's current media metadata. */
    public androidx.media3.common.MediaMetadata J = androidx.media3.common.MediaMetadata.EMPTY;

    /** The player's analytics collector, under the short method names its callers use. */
    public final Analytics r = new Analytics(
            new androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector(
                    androidx.media3.common.util.Clock.DEFAULT));

    /** Forwards the renderer events to an {@link androidx.media3.exoplayer.analytics.AnalyticsCollector}. */
    public static final class Analytics {
        public final androidx.media3.exoplayer.analytics.AnalyticsCollector collector;

        public Analytics(androidx.media3.exoplayer.analytics.AnalyticsCollector collector) {
            this.collector = collector;
        }

        /** The audio track was initialized. */
        public void d(androidx.media3.exoplayer.audio.AudioSink.AudioTrackConfig config) {
            collector.onAudioTrackInitialized(config);
        }

        /** The audio decoder was released. */
        public void h(String decoderName) {
            collector.onAudioDecoderReleased(decoderName);
        }

        /** The audio renderer was disabled. */
        public void m(androidx.media3.exoplayer.DecoderCounters counters) {
            collector.onAudioDisabled(counters);
        }
    }

    /** The player's listener of its components; {@code this$0} is the player it belongs to. */
    public static final class b_2 {
        public final A_2 this$0;

        public b_2(A_2 player) {
            this.this$0 = player;
        }
    }

    private A_2() {
    }
}
