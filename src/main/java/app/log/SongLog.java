package app.log;

import android.util.Log;

/** Debug log of the song selection. */
public final class SongLog {
    public static final SongLog INSTANCE = new SongLog();

    private SongLog() {
    }

    public void log(String message) {
        Log.d("SongLog", message);
    }
}
