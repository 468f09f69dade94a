/*
 * Runnable that seeks the player and then republishes the session's playback state with the
 * player's actual position.
 */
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
        // Seeking to a position above zero ends a pending replay, while seeking to 0 keeps the
        // flag set.
        if (mgr.replayPending && pos > 0) {
            mgr.replayPending = false;
        }
        mgr.player.seekTo(pos);
        MediaControllerCompat controller = mgr.mediaSession.getController();
        // 0 is PlaybackStateCompat.STATE_NONE, used when there is no controller or no published
        // state.
        int currentPlaybackState = 0;
        if (controller != null) {
            PlaybackStateCompat playbackStateCompat = controller.getPlaybackState();
            if (playbackStateCompat != null) {
                currentPlaybackState = playbackStateCompat.getState();
            }
        }
        PlaybackStateCompat.Builder builder = mgr.buildPlaybackState();
        // The position comes from the player after the seek, not from the requested value,
        // together with the manager's current speed.
        builder.setState(currentPlaybackState, mgr.player.getCurrentPosition3(), mgr.getSpeed());
        mgr.updatePlaybackState(builder.build());
    }
}
