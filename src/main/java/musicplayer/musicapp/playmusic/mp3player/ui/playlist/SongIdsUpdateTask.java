/*
 * Collects the ids of the header view's songs while holding that list's lock and starts their
 * playback through PlayerServiceClient.play with the stored flag. It then opens the player screen.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.playlist;

import dev.android.player.framework.data.model.Song;

import java.util.ArrayList;
import java.util.Iterator;

import app.nav.AppNavigator;
import player2.PlayerServiceClient;

public final class SongIdsUpdateTask implements db.a_2 {
    public final PlaylistHeaderView2 holder;
    public final boolean flag;

    public SongIdsUpdateTask(PlaylistHeaderView2 playlistHeaderView2, boolean flag) {
        this.holder = playlistHeaderView2;
        this.flag = flag;
    }

    @Override
    public final void run() {
        PlaylistHeaderView2 playlistHeaderView2 = this.holder;
        boolean flag = this.flag;
        // Locking the list keeps other code that synchronizes on it from changing it while the ids
        // are read.
        synchronized (playlistHeaderView2.songs) {
            ArrayList arrayList = playlistHeaderView2.songs;
            ArrayList arrayList2 = new ArrayList(rb.l_2.x(arrayList, 10));
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                arrayList2.add(Long.valueOf(((Song) it.next()).id));
            }
            // The flag makes the second argument -1 when true and 0 when false, and it is also
            // passed as the last argument.
            PlayerServiceClient.play(rb.q_2.g0(arrayList2), flag ? -1 : 0, ((Number) playlistHeaderView2.idAndType.getFirst()).longValue(), playlistHeaderView2.idAndType.getSecond(), flag);
            qb.p_2 unitObject = qb.p_2.a;
        }
        // The player screen opens only after the lock has been released.
        AppNavigator.openPlayer(playlistHeaderView2.getContext());
    }
}
