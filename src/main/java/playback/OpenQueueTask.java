/*
 * Runnable that installs a list of queue items as the play queue and starts the chosen item. It
 * picks the source item and compares the new list with the current queue by item id. It replaces
 * the queue only when they differ. It then asks the manager to open the source whether or not the
 * queue changed.
 */
package playback;

import java.util.ArrayList;
import java.util.List;

import app.collections2.CollectionUtils3;

import kotlin.Pair;
import kotlin.random.Random;

import media.MediaInfoHelper;
import media.PlayerLog;

import queue.PlayQueueItem;

public final class OpenQueueTask implements Runnable {
    public final List sources;
    public final int index;
    public final PlaybackManager manager;
    public final boolean autoPlay;

    public OpenQueueTask(List sources, int index, PlaybackManager manager, boolean autoPlay) {
        this.sources = sources;
        this.index = index;
        this.manager = manager;
        this.autoPlay = autoPlay;
    }

    @Override
    public final void run() {
        List sources = this.sources;
        int index = this.index;
        PlaybackManager pm = this.manager;
        boolean autoPlay = this.autoPlay;
        PlayQueueItem source;
        if (sources.isEmpty()) {
            PlayerLog.logTagged("PlaybackManager", "open queue isEmpty");
            // With no items the source stays null, and null is still passed to openSource below.
            source = null;
        } else {
            // An in-range index picks that item. Any other index, such as -1 or a value past the
            // end, picks a random one; for example, index 5 on three items yields one of positions
            // 0 to 2.
            PlayQueueItem playQueueItem = index >= 0 && index < sources.size() ? (PlayQueueItem)sources.get(index) : (PlayQueueItem)sources.get(Random.Default.nextInt(sources.size()));
            PlayerLog.logTagged("PlaybackManager", "open open QueueList");
            PlayerLog.logTagged("PlaybackManager", "open source = " + MediaInfoHelper.getInfo(pm.context, playQueueItem.toUri()));
            source = playQueueItem;
        }
        int originSize = pm.playerQueue.size();
        StringBuilder stringBuilder = new StringBuilder();
        PlayerLog.logTagged("PlaybackManager", stringBuilder.append("isEqualsCurrentSourceList Origin Size = ").append(originSize).append(" NewSources Size = ").append(sources.size()).toString());
        int n = sources.size();
        boolean checkResult = false;
        // Lists of different sizes count as different without their contents being looked at.
        if (n == originSize) {
            List<PlayQueueItem> queueList = pm.playerQueue.getItems();
            // Holding the queue list's monitor keeps code that also synchronizes on this list from
            // changing it while the pairs are compared.
            synchronized (queueList) {
                ArrayList zippedList = CollectionUtils3.zip(sources, queueList);
                compare: {
                    // Pairs the two lists position by position, and the first pair with different
                    // ids breaks out with checkResult still false. Equal sizes with matching ids
                    // in the same order, or two empty lists, set it to true.
                    if (!zippedList.isEmpty()) {
                        int count = zippedList.size();
                        int i = 0;
                        while (i < count) {
                            Object item = zippedList.get(i);
                            i++;
                            Pair pair = (Pair) item;
                            PlayQueueItem first = (PlayQueueItem) pair.component1();
                            PlayQueueItem second = (PlayQueueItem) pair.component2();
                            if (first.getId() != second.getId()) {
                                break compare;
                            }
                        }
                    }
                    checkResult = true;
                }
            }
        }
        PlayerLog.logTagged("PlaybackManager", "isEqualsCurrentSourceList Result isEquals = " + checkResult);
        if (!checkResult) {
            PlayerLog.logTagged("PlaybackManager", "open open QueueList Add To List");
            // The queue is replaced only when the contents differ. For example, ids 1,2,3 against
            // a queue of 1,2,4 replace it, while the same ids in the same order keep the existing
            // queue.
            pm.playerQueue.setItems(sources, index, source);
        }
        pm.openSource(source, autoPlay);
    }
}
