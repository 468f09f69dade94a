/*
 * Runnable with two jobs chosen by kind. Kind 0 opens and auto-plays the queue item at index on a
 * PlaybackManager. Any other kind posts a SetModeRunnable, carrying index and the manager held by
 * a PlaybackHolder, to PlayerHandler.handler.
 */
package playback;

import app.media4.PlaybackHolder;

import media.MediaInfoHelper;
import media.PlayerHandler;
import media.PlayerLog;

import queue.PlayQueueItem;

import app.modes.SetModeRunnable;

public final class OpenTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int index;

    public OpenTask(int index, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                PlaybackManager pm = (PlaybackManager)this.target;
                PlayQueueItem item = pm.playerQueue.getItemAt(this.index);
                // An index with no item yields null, and then nothing is opened or logged.
                if (item != null) {
                    PlayerLog.logTagged("PlaybackManager", "open open Position = " + this.index);
                    PlayerLog.logTagged("PlaybackManager", "open source = " + MediaInfoHelper.getInfo(pm.context, item.toUri()));
                    pm.openSource(item, true);
                }
                break;
            }
            default: {
                PlaybackManager manager = ((PlaybackHolder)this.target).manager;
                // The holder's manager is read when this task runs, not when it was created.
                SetModeRunnable runnable = new SetModeRunnable(this.index, manager);
                PlayerHandler.handler.post(runnable);
                break;
            }
        }
    }
}
