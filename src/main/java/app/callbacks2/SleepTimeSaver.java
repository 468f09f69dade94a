/*
 * Writes a time value into the timer dialog's cached preferences under TimerStatusDialog.TIME_KEY
 * when run. MediaQueryCallable case 0 reads the same key back, with 0 as its default.
 */
package app.callbacks2;

import android.content.SharedPreferences;

import app.functional.RemoteRunnable;
import app.prefs2.CachedPreferences;
import musicplayer.musicapp.playmusic.mp3player.business.timer.TimerStatusDialog;

public final class SleepTimeSaver implements RemoteRunnable {
    public final TimerStatusDialog dialog;
    public final long time;

    @Override
    public final void run() {
        TimerStatusDialog.Companion companion = TimerStatusDialog.Companion;
        SharedPreferences.Editor editor = ((CachedPreferences) this.dialog.time.getValue()).edit();
        String key = TimerStatusDialog.TIME_KEY;
        // The cast assumes that edit() on CachedPreferences returns a CachedEditor; by the Editor
        // contract, the putLong is not saved until apply runs.
        CachedPreferences.CachedEditor cachedEditor = (CachedPreferences.CachedEditor) editor;
        cachedEditor.putLong(key, this.time);
        cachedEditor.apply();
    }

    public SleepTimeSaver(TimerStatusDialog timerStatusDialog, long millis) {
        this.dialog = timerStatusDialog;
        this.time = millis;
    }
}
