/*
 * Holds ids, a position and an id type captured at construction. run() reads the client's service
 * at that moment and calls enqueueTracks(ids, 0, position, type.mId), letting a RemoteException
 * propagate.
 */
package player2;

import android.os.RemoteException;

import dev.android.player.framework.data.model.IdType;

public final class QueueRunnable implements db.a_2 {
    public final long[] ids;
    public final long position;
    public final IdType type;

    public QueueRunnable(long[] trackIds, long positionMs, IdType idType) {
        this.ids = trackIds;
        this.position = positionMs;
        this.type = idType;
    }

    @Override // db.a_2
    public final void run() throws RemoteException {
        PlaybackService service = PlayerServiceClient.service;
        int typeValue = this.type.mId;
        service.enqueueTracks(this.ids, 0, this.position, typeValue);
    }
}
