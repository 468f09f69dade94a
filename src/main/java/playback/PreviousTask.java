/*
 * Runnable that steps the queue back one item and opens it with the given autoPlay flag. When the
 * queue returns no previous item, nothing happens and playback is left as it was.
 */
package playback;

import media.MediaInfoHelper;
import media.PlayerLog;
import queue.PlayQueueItem;

public final class PreviousTask implements Runnable {
    public final PlaybackManager manager;
    public final boolean autoPlay;

    public PreviousTask(PlaybackManager manager, boolean autoPlay) {
        this.manager = manager;
        this.autoPlay = autoPlay;
    }

    @Override
    public final void run() {
        PlaybackManager playbackManager = this.manager;
        PlayQueueItem playQueueItem = playbackManager.playerQueue.previous();
        if (playQueueItem != null) {
            PlayerLog.logTagged("PlaybackManager",
                "onPrevious source = " + MediaInfoHelper.getInfo(playbackManager.context, playQueueItem.toUri()));
            playbackManager.openSource(playQueueItem, this.autoPlay);
        }
    }
}
