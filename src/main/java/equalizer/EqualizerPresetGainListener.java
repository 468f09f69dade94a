/*
 * Callback for one band of a 5-band equalizer panel that receives a level and a flag. It writes
 * the level into the panel's levels array at that band. When the flag is true it also reports band
 * and level to the panel's band-level listener. It returns Unit for Function2.
 */
package equalizer;

import app.core.UnitObject;
import kotlin.jvm.functions.Function2;

import dev.android.player.business.service.equalizer.AbstractEqualizerView;
import dev.android.player.business.service.equalizer.Equalizer5BandsPanelView;

public final class EqualizerPresetGainListener implements Function2 {
    public final Equalizer5BandsPanelView equalizer;
    public final int band;

    public EqualizerPresetGainListener(Equalizer5BandsPanelView equalizer5BandsPanelView, int i) {
        this.equalizer = equalizer5BandsPanelView;
        this.band = i;
    }

    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Integer) obj).intValue();
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        Equalizer5BandsPanelView equalizer5BandsPanelView = this.equalizer;
        short[] sArr = equalizer5BandsPanelView.levels;
        int i = this.band;
        // band must be a valid index into levels, otherwise this store throws
        // ArrayIndexOutOfBoundsException before any listener runs.
        sArr[i] = (short) intValue;
        if (booleanValue) {
            AbstractEqualizerView.OnBandLevelChangedListener listener = equalizer5BandsPanelView.getListener();
            if (listener != null) {
                listener.onBandLevelChanged(i, intValue);
            }
        }
        return UnitObject.INSTANCE;
    }
}
