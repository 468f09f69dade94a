/*
 * Callback for one band of a 10-band equalizer panel that receives a level and a flag. It stores
 * the level in the panel's levels array at that band. Only when the flag is true does it pass band
 * and level to the panel's band-level listener. It returns Unit as Function2 requires.
 */
package equalizer;

import app.core.UnitObject;
import kotlin.jvm.functions.Function2;

import dev.android.player.business.service.equalizer.AbstractEqualizerView;
import dev.android.player.business.service.equalizer.Equalizer10BandsPanelView;

public final class EqualizerBandGainListener implements Function2 {
    public final Equalizer10BandsPanelView equalizer;
    public final int band;

    public EqualizerBandGainListener(Equalizer10BandsPanelView equalizer10BandsPanelView, int i) {
        this.equalizer = equalizer10BandsPanelView;
        this.band = i;
    }

    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Integer) obj).intValue();
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        Equalizer10BandsPanelView equalizer10BandsPanelView = this.equalizer;
        short[] sArr = equalizer10BandsPanelView.levels;
        int i = this.band;
        // The cast keeps only the low 16 bits, so a level outside the short range wraps instead of
        // clamping.
        sArr[i] = (short) intValue;
        if (booleanValue) {
            AbstractEqualizerView.OnBandLevelChangedListener listener = equalizer10BandsPanelView.getListener();
            if (listener != null) {
                listener.onBandLevelChanged(i, intValue);
            }
        }
        return UnitObject.INSTANCE;
    }
}
