/*
 * Callable whose kind picks what it fetches: kind 0 asks the bound playback service for its queue
 * count, and every other kind reads the music library's list stream once.
 */
package app.dispatch4;

import android.os.RemoteException;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import music.library.AppGlobals;
import player2.PlaybackService;
import player2.PlayerServiceClient;
import stream.DataStream;

public final class CallableTask implements Callable {

	public final int kind;

	public CallableTask(int kind) {
		this.kind = kind;
	}

	@Override
        public final java.lang.Object call() {
                switch (kind) {
                        case 0:
                                try {
                                        // No bound service and a RemoteException both give 0, so
                                        // callers cannot tell either from an empty queue.
                                        PlaybackService service = PlayerServiceClient.service;
                                        return service != null ? service.getQueueCount() : 0;
                                } catch (RemoteException e) {
                                        return 0;
                                }
                        default:
                                int mode = AppGlobals.mode;
                                DataStream source = AppGlobals.MusicLibraryHolder.INSTANCE.listStream();
                                TimeUnit unit = TimeUnit.SECONDS;
                                // The result is cast to List, so whatever awaitFirst yields must
                                // be a List.
                                return (List) source.withTimeout(3L, io.reactivex.rxjava3.internal.operators.observable.l_2.a)
						.awaitFirst(Collections.emptyList());
                }
        }

}
