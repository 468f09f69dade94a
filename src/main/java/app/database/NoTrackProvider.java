package app.database;

/** The shared access to the settings table rows of the app's provider (made once, on first use). */
public final class NoTrackProvider {
    public static NoTrackProvider instance;

    public static synchronized NoTrackProvider getInstance() {
        if (instance == null) {
            instance = new NoTrackProvider();
        }
        return instance;
    }
}
