package app.ads3;

import android.media.audiofx.DynamicsProcessing;

import qb.p_2;

/** Makes the value that its kind names, each time it is invoked (the lazies and callbacks that need one). */
public final class LazyFactory implements Eb.a_2 {
    public final int kind;

    public LazyFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 3:
                // the equalizer's limiter: in use, on, link group 0, attack 1 ms, release 60 ms, ratio 10, -2 dB, no gain
                return new DynamicsProcessing.Limiter(true, true, 0, 1f, 60f, 10f, -2f, 0f);
            case 10:
                return new Na.g_2();
            default:
                return p_2.a;
        }
    }
}
