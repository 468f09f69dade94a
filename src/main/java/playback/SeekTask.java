package playback;

import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

public final class SeekTask implements Runnable {

    public final PlaybackManager manager;
    public final long position;

    public SeekTask(PlaybackManager manager, long position) {
        this.manager = manager;
        this.position = position;
    }

    @Override
    public final void run() {
        PlaybackManager mgr = this.manager;
        long pos = this.position;
        // Only a seek past zero clears replayPending. A seek to 0 leaves it set.
        if (mgr.replayPending && pos > 0) {
            mgr.replayPending = false;
        }
        mgr.player.seekTo(pos);
        MediaControllerCompat controller = mgr.mediaSession.b;
        // Falls back to state 0 when there is no controller or no current state. The existing
        // state is then republished with the player's new position and speed.
        int currentPlaybackState = 0;
        if (controller != null) {
            PlaybackStateCompat playbackStateCompat = controller.b();
            if (playbackStateCompat != null) {
                currentPlaybackState = playbackStateCompat.a;
            }
        }
        PlaybackStateCompat.d_2 builder = mgr.buildPlaybackState();
        builder.b(mgr.player.getCurrentPosition3(), currentPlaybackState, mgr.getSpeed());
        mgr.updatePlaybackState(builder.a());
    }
}
