package app;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application for code that has no context at hand. Set once by the Application in
 * attachBaseContext (see {@link #init(Application)}); the names are those that the callers read.
 */
public final class AppContextHolder {
    public static Application application;
    public static Application instance;
    public static Application app;
    public static Context context;
    public static Context appContext;
    public static Context cachedContext;
    public static boolean isInitialized;

    private AppContextHolder() {
    }

    public static void init(Application app) {
        AppContextHolder.application = app;
        AppContextHolder.instance = app;
        AppContextHolder.app = app;
        AppContextHolder.context = app;
        AppContextHolder.appContext = app;
        AppContextHolder.cachedContext = app;
        AppContextHolder.isInitialized = true;
    }

    public static boolean isInitialized() {
        return isInitialized;
    }

    public static boolean isAvailable() {
        return application != null;
    }

    /** Whether the app declares right-to-left layout support. */
    public static boolean isRtlSupported() {
        return context != null
                && (context.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_SUPPORTS_RTL) != 0;
    }

    /** The same as {@link #isRtlSupported()}. */
    public static boolean isEnabled() {
        return isRtlSupported();
    }

    public static Application get() {
        return application;
    }
}
