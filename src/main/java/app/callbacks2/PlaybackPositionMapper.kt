package app.callbacks2

import android.os.RemoteException
import player2.PlayerServiceClient

object PlaybackPositionMapper : db.h<Long, Long> {
    // Yields -1 while the service is not bound or the remote call fails.
    override fun apply(it: Long): Long {
        val service = PlayerServiceClient.service
        return if (service != null) {
            try {
                service.bufferedPosition
            } catch (e: RemoteException) {
                -1L
            }
        } else {
            -1L
        }
    }
}
