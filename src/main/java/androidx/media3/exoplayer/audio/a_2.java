package androidx.media3.exoplayer.audio;

import android.os.Handler;

import androidx.media3.exoplayer.A_2;

/**
 * The minified name of media3's audio renderer event dispatcher as the decompiled callers name it:
 * it posts the renderer's events on {@link #a} to the player's component listener {@link #b}.
 */
public final class a_2 {
    public final Handler a;
    public final A_2.b_2 b;

    public a_2(Handler handler, A_2.b_2 listener) {
        this.a = handler;
        this.b = listener;
    }
}
