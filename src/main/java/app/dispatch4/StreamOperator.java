package app.dispatch4;

import android.os.RemoteException;

import dev.android.player.framework.data.model.Song;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.internal.operators.observable.z_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import player2.PlaybackService;
import player2.PlayerServiceClient;

/** Turns each list of library songs into the songs of the playing queue, in queue order (kind 0). */
public final class StreamOperator implements ObservableTransformer<List<Song>, List<Song>> {
    public final int kind;

    public StreamOperator(int kind) {
        this.kind = kind;
    }

    @Override
    public z_2<List<Song>> apply(Observable<List<Song>> upstream) {
        return new z_2<>(upstream.map(StreamOperator::inQueueOrder));
    }

    /** The queue's songs among [songs]: ids the library does not hold are left out. */
    static List<Song> inQueueOrder(List<Song> songs) {
        long[] ids = new long[0];
        PlaybackService service = PlayerServiceClient.service;
        if (service != null) {
            try {
                long[] queueIds = service.getQueueIds();
                if (queueIds != null) {
                    ids = queueIds;
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        Map<Long, Song> byId = new HashMap<>();
        for (Song song : songs) {
            byId.put(song.id, song);
        }
        List<Song> queue = new ArrayList<>(ids.length);
        for (long id : ids) {
            Song song = byId.get(id);
            if (song != null) {
                queue.add(song);
            }
        }
        return queue;
    }
}
