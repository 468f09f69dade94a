/*
 * Runnable that advances playback to the next queue item and opens it with the given autoPlay.
 * When the queue has no next item and wrapping is off, it pauses and marks a replay as pending.
 */
package playback;

import app.player.multi.MultiMusicPlayer2;

import media.BoxCheckedListener;
import media.MediaInfoHelper;
import media.PlayerLog;

import queue.PlayQueueItem;

public final class NextTask implements Runnable {

    public final PlaybackManager manager;
    public final boolean wrapAround;
    public final boolean autoPlay;

    public NextTask(PlaybackManager manager, boolean wrapAround, boolean autoPlay) {
        this.manager = manager;
        this.wrapAround = wrapAround;
        this.autoPlay = autoPlay;
    }

    @Override
    public final void run() {
        PlaybackManager pm = this.manager;
        MultiMusicPlayer2 mp = pm.player;
        // Any prepared next player is cleared before the queue moves.
        pm.player.clearNextPlayer();
        PlayQueueItem item = pm.playerQueue.next(this.wrapAround);
        if (item != null) {
            PlayerLog.logTagged("PlaybackManager", "onNext source = " + MediaInfoHelper.getInfo(pm.context, item.toUri()));
            pm.openSource(item, this.autoPlay);
        } else if (!this.wrapAround) {
            mp.pause();
            pm.replayPending = true;
            BoxCheckedListener.instance.dispatch(3);
        }
    }
}
