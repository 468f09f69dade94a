package app.ui;

import callbacks.Callback;

import strings.StringDecoder;

public final class PreferenceKeys {
    public static final String keyFirst = StringDecoder.decode("", "");
    public static final String keySecond = StringDecoder.decode("", "");
    public static final String preferenceKey = StringDecoder.decode("", "");
    public static final PreferenceKeys INSTANCE = new PreferenceKeys();
    public static final kotlin.Lazy preferences = kotlin.LazyKt.lazy(new Callback(1));
}
