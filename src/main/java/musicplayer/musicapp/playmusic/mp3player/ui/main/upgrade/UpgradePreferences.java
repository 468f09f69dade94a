/*
 * Gathers the preference file name and the keys, each decoded once when the class loads, and hands
 * out the SharedPreferences object kept in a delegate field. The two documented keys are the same
 * strings as keyOne and keyTwo, so reads and writes through either name hit the same stored
 * entries.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.main.upgrade;

import android.content.SharedPreferences;

import app.callbacks2.LazyProvider;
import strings.StringDecoder;

public final class UpgradePreferences {
    public static final String PREFS_NAME = StringDecoder.decode("", "");
    public static final String keyOne = StringDecoder.decode("", "");
    public static final String keyTwo = StringDecoder.decode("", "");
    public static final String keyThree = StringDecoder.decode("", "");
    public static final String keyFour = StringDecoder.decode("", "");
    /** The score the update dialog showed last time. */
    public static final String scoreKey = keyOne;
    /** How often the update dialog was shown. */
    public static final String showCountKey = keyTwo;
    public static final UpgradePreferences instance = new UpgradePreferences();
    public static final qb.f_2 preferences$delegate = qb.d_2.b(new LazyProvider(4));

    /**
     * Returns the delegate's value cast to SharedPreferences; a value of any other type would
     * throw ClassCastException here.
     */
    public static SharedPreferences getPreferences() {
        return (SharedPreferences) preferences$delegate.getValue();
    }
}
