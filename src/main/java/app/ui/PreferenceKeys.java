package app.ui;

import callbacks.Callback;

import strings.StringDecoder;

public final class PreferenceKeys {
    public static final String keyFirst = StringDecoder.decode("", "");
    public static final String keySecond = StringDecoder.decode("", "");
    public static final String preferenceKey = StringDecoder.decode("", "");
    public static final PreferenceKeys INSTANCE = new PreferenceKeys();
    public static final kotlin.Lazy preferences = kotlin.LazyKt.lazy(new Callback(1));
    /** The count that the focus-lose dialog's receiver saves (-1 when it may show), and its "don't ask" box. */
    public static final String dialogCountKey = preferenceKey;
    public static final String secondaryOpenedKey = keySecond;

    public static android.content.SharedPreferences getPrefs() {
        return (android.content.SharedPreferences) preferences.getValue();
    }
}
