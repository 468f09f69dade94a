package app.notify;

import android.media.audiofx.DynamicsProcessing;

/**
 * Factory for creating DynamicsProcessing EQ bands.
 */
public final class EqBandFactory {

    /** Creates an enabled EQ band with the given cutoff frequency and zero gain. */
    public static DynamicsProcessing.EqBand createEqBand(float frequency) {
        return new DynamicsProcessing.EqBand(true, frequency, 0.0f);
    }
}
