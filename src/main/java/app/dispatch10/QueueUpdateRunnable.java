/*
 * Starts playback of the header's song list, then opens the player screen. It copies the song ids
 * while holding a lock on the list and sends them, with the header's source, to
 * PlayerServiceClient.play. The shuffle setting decides both the start index and the shuffle flag.
 */
package app.dispatch10;

import rb.l_2;
import app.collections2.CollectionUtils3;
import app.functional.RemoteRunnable;
import app.nav.AppNavigator;

import dev.android.player.framework.data.model.Song;

import java.util.ArrayList;

import player2.PlayerServiceClient;

public final class QueueUpdateRunnable implements RemoteRunnable {
    public final SongsHeaderView holder;
    public final boolean shuffle;

    public QueueUpdateRunnable(SongsHeaderView songsHeaderView, boolean z) {
        this.holder = songsHeaderView;
        this.shuffle = z;
    }

    @Override // app.functional.RemoteRunnable
    public final void run() {
        SongsHeaderView songsHeaderView = this.holder;
        boolean z = this.shuffle;
        // Locking the list keeps it from changing during the copy, as long as writers lock the
        // same object.
        synchronized (songsHeaderView.songs) {
            ArrayList list = songsHeaderView.songs;
            ArrayList<Long> arrayList = new ArrayList<>(l_2.x(list, 10));
            int size = list.size();
            int i = 0;
            while (i < size) {
                Object obj = list.get(i);
                i++;
                arrayList.add(Long.valueOf(((Song) obj).id));
            }
            // The start index is -1 when shuffling and 0 otherwise. The source's first value is
            // read as a Number and converted to long; the second value is passed as is.
            PlayerServiceClient.play(CollectionUtils3.toLongArray(arrayList), z ? -1 : 0, ((Number) songsHeaderView.source.getFirst()).longValue(), songsHeaderView.source.getSecond(), z);
        }
        // Runs after the lock is released, so opening the player does not hold the song list.
        AppNavigator.openPlayer(songsHeaderView.getContext());
    }
}
