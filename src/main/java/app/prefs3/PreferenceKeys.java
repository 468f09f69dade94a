package app.prefs3;

import android.content.Context;

import app.AppContextHolder;

import strings.StringDecoder;

public final class PreferenceKeys {
    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        String preferencesName = StringDecoder.decode("", "");
        Context applicationContext = AppContextHolder.context;
        applicationContext.getSharedPreferences(preferencesName, 0);
    }
}
