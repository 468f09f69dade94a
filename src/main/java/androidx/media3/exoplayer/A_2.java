package androidx.media3.exoplayer;

/**
 * The minified name of media3's ExoPlayerImpl as the decompiled callers name it: they only read
 * its static field {@link #b0} (a class-initialisation touch), whose value nothing uses.
 */
public final class A_2 {
    public static int b0;

    private A_2() {
    }
}
