/*
 * Adapts a context to a one-argument function whose work depends on kind. Kind 0 saves an app
 * update result into preferences. Any other kind hands the context and the argument, cast to
 * String, to InMobiSdk.a and returns its result.
 */
package app.ui.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import app.prefs.AppPrefs;

import app.prefs2.CachedPreferences;

import app.function2.Function1;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.inmobi.sdk.InMobiSdk;

import app.core.UnitObject;

public final class InitAction implements Function1 {
    public final Context context;
    public final int kind;

    public InitAction(Context context, int n) {
        this.kind = n;
        this.context = context;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.kind) {
            default: {
                return InMobiSdk.a(this.context, (String)object);
            }
            case 0: {
                AppUpdateInfo updateInfo = (AppUpdateInfo)object;
                // A null update result writes nothing, but the unit value is still returned.
                if (updateInfo != null) {
                    int value = updateInfo.a;
                    // The result of this call is discarded. It runs before the static preferences
                    // field is used, and the editor cast below fails unless those preferences give
                    // a CachedPreferences editor.
                    AppPrefs.getInstance(this.context);
                    SharedPreferences.Editor editor = AppPrefs.preferences.edit();
                    String key = AppPrefs.updateKey;
                    CachedPreferences.Editor cachedEditor = (CachedPreferences.Editor)editor;
                    cachedEditor.putInt(key, value);
                    cachedEditor.apply();
                }
                return UnitObject.INSTANCE;
            }
        }
    }
}
