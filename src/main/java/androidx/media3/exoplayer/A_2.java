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
