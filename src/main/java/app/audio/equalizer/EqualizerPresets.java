/*
 * Holds a fixed table of named equalizer presets, each giving five band levels, plus a second
 * table that maps the same names to those levels as comma-joined text. The static block fills
 * PRESETS first and then derives presets from it through joinBands, so both maps have the same
 * keys in the same iteration order. defaultBands produces that text form for an all-zero curve of
 * any length.
 */
package app.audio.equalizer;

import java.util.LinkedHashMap;

import strings.StringDecoder;

public final class EqualizerPresets
{
    public static final EqualizerPresets  INSTANCE         = new EqualizerPresets();
    
    /**
     * LinkedHashMap keeps insertion order, so iteration follows the order of the puts below; a
     * later put under an equal name would replace the earlier array but keep the first entry's
     * position.
     */
    public static final LinkedHashMap<String, short[]> PRESETS = new LinkedHashMap();
    
    /** The same presets with their band levels as one comma-separated string, as EqualizerActivity reads them. */
    public static final LinkedHashMap<String, String> presets = new LinkedHashMap();

    static 
	{
        // Every array here has exactly five entries, so each preset sets five bands by position,
        // first band first.
        PRESETS.put(StringDecoder.decode("", ""), new short[] { 600, 400, 100, 0, 0 });
        PRESETS.put(StringDecoder.decode("", ""), new short[] { 500, 0, 0, 0, 500 });
        PRESETS.put(StringDecoder.decode("", ""), new short[] { 100, 0, 0, 100, 100 });
        PRESETS.put(StringDecoder.decode("", ""), new short[] { 500, 300, 200, 400, 400 });
        PRESETS.put(StringDecoder.decode("", ""), new short[] { 0, 0, 100, 400, 600 });
        PRESETS.put(StringDecoder.decode("", ""), new short[] { -300, -200, 300, 200, -100 });
        PRESETS.put(StringDecoder.decode("", ""), new short[] { 600, 500, 0, 300, 0 });
        PRESETS.put(StringDecoder.decode("", ""), new short[] { 500, 0, 300, 0, -400 });
        PRESETS.put(StringDecoder.decode("", ""), new short[] { 300, 0, -100, 0, 300 });
        PRESETS.put(StringDecoder.decode("", ""), new short[] { 500, 0, -100, -400, 300 });
        PRESETS.put(StringDecoder.decode("", ""), new short[] { -300, 0, 300, -100, 100 });
        PRESETS.put(StringDecoder.decode("", ""), new short[] { 300, 200, 200, 400, 400 });
        PRESETS.put(StringDecoder.decode("", ""), new short[] { 500, 300, -300, 200, 400 });
        PRESETS.put(StringDecoder.decode("", ""), new short[] { 300, 0, 0, 0, 300 });
        PRESETS.put(StringDecoder.decode("", ""), new short[] { 500, 300, -200, 400, 400 });
        PRESETS.put(StringDecoder.decode("", ""), new short[] { 600, 0, 200, 400, 100 });
        PRESETS.put(StringDecoder.decode("", ""), new short[] { 0, 0, 0, 0, 0 });
        PRESETS.put(StringDecoder.decode("", ""), new short[] { 300, 0, 0, 200, -100 });
        PRESETS.put(StringDecoder.decode("", ""), new short[] { 400, 100, 900, 300, 0 });
        PRESETS.put(StringDecoder.decode("", ""), new short[] { 500, 300, 0, 100, 300 });
        PRESETS.put(StringDecoder.decode("", ""), new short[] { 400, 200, -200, 200, 500 });
        PRESETS.put(StringDecoder.decode("", ""), new short[] { -100, 200, 500, 100, -200 });
        PRESETS.put(StringDecoder.decode("", ""), new short[] { 500, 300, -100, 300, 500 });
        // Runs after every put, so each preset gets a text form, and walking the entry set copies
        // PRESETS' order into presets.
        for (java.util.Map.Entry<String, short[]> entry : PRESETS.entrySet()) {
            presets.put(entry.getKey(), joinBands(entry.getValue()));
        }
    }

    /**
     * Example: {600, 400, 100, 0, 0} becomes "600,400,100,0,0", with a comma only between values;
     * an empty array gives an empty result and a null array throws NullPointerException at
     * levels.length.
     */
    public static String joinBands(short[] levels) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < levels.length; i++) {
            if (i > 0) builder.append(',');
            builder.append(levels[i]);
        }
        return builder.toString();
    }

    /** Flat levels for [count] bands. */
    public static String defaultBands(int count) {
        // A new short array starts out all zero, so defaultBands(3) returns "0,0,0"; a count of 0
        // gives an empty result and a negative count throws NegativeArraySizeException.
        return joinBands(new short[count]);
    }
}
