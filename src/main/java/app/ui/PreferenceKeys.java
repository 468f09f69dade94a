package app.ui;

import callbacks.Callback;

import strings.StringDecoder;

public final class PreferenceKeys {
    public static final String keyFirst = StringDecoder.decode("", "");
    public static final String keySecond = StringDecoder.decode("", "");
    public static final String preferenceKey = StringDecoder.decode("", "");
    public static final PreferenceKeys INSTANCE = new PreferenceKeys();
    public static final qb.f_2 preferences = qb.d_2.b(new Callback(1));
}
