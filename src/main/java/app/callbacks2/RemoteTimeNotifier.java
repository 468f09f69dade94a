/*
 * Seeks the playback service held in PlayerServiceClient to the stored time, in milliseconds, when
 * run.
 */
package app.callbacks2;

import android.os.RemoteException;

import app.functional.RemoteRunnable;
import musicplayer.musicapp.playmusic.mp3player.business.timer.TimerStatusDialog;
import player2.PlaybackService;
import player2.PlayerServiceClient;

public final class RemoteTimeNotifier implements RemoteRunnable {
    public final long time;

    @Override
    public final void run() {
        TimerStatusDialog.Companion companion;
        long ms = time;
        companion = TimerStatusDialog.Companion;
        PlaybackService service = PlayerServiceClient.service;
        // With no service set, run does nothing; a RemoteException from the seek is dropped, so
        // the caller never sees a failure.
        if (service != null) {
            try {
                service.seekTo(ms);
            } catch (RemoteException ignored) {
            }
        }
    }

    public RemoteTimeNotifier(long millis) {
        this.time = millis;
    }
}
