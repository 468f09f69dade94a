/*
 * A Callable that sets the playback service's repeat mode based on the current duration and
 * returns the mode it chose: 1 when PlayerServiceClient.getDuration() is 0, and 0 otherwise.
 */
package app.dispatch10;

import android.os.RemoteException;

import java.util.concurrent.Callable;

import musicplayer.musicapp.playmusic.mp3player.view.ShuffleImageView;

import player2.PlaybackService;
import player2.PlayerServiceClient;

public final class ShuffleToggleTask implements Callable<Integer> {
    @Override // java.util.concurrent.Callable
    public final Integer call() {
        int i = ShuffleImageView.DEFAULT_FLAG;
        if (PlayerServiceClient.getDuration() == 0) {
            try {
                // A null service skips the call but the mode is still returned, and a
                // RemoteException is only printed. The result therefore says which mode was
                // chosen, not that it was applied.
                PlaybackService playbackService = PlayerServiceClient.service;
                if (playbackService != null) {
                    playbackService.setRepeatMode(1);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return 1;
        }
        try {
            PlaybackService playbackService2 = PlayerServiceClient.service;
            if (playbackService2 != null) {
                playbackService2.setRepeatMode(0);
            }
        } catch (RemoteException e2) {
            e2.printStackTrace();
        }
        return 0;
    }
}
