package app.audio.equalizer;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The presets of {@link EqualizerPresets} for the ten-band equalizer (31 Hz .. 16 kHz): each of
 * the five bands there covers two neighbouring bands here.
 */
public final class TenBandEqualizerPresets
{
    public static final LinkedHashMap<String, short[]> PRESETS = new LinkedHashMap<>();

    static
    {
        for (Map.Entry<String, short[]> entry : EqualizerPresets.PRESETS.entrySet()) {
            short[] five = entry.getValue();
            short[] ten = new short[10];
            for (int i = 0; i < 10; i++) {
                ten[i] = five[i / 2];
            }
            PRESETS.put(entry.getKey(), ten);
        }
    }
}
