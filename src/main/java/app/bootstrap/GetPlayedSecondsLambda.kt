/*
 * Coroutine body that returns the played seconds reported by the bound player service. It falls
 * back to 0 when no service is bound and when the remote call fails with a RemoteException.
 */
package app.bootstrap

import android.os.RemoteException
import kotlinx.coroutines.CoroutineScope
import player2.PlayerServiceClient

class GetPlayedSecondsLambda : suspend (CoroutineScope) -> Long {
    override suspend fun invoke(scope: CoroutineScope): Long {
        val service = PlayerServiceClient.service
        return if (service != null) {
            try {
                service.getPlayedSeconds()
            } catch (e: RemoteException) {
                e.printStackTrace()
                0L
            }
        } else {
            0L
        }
    }
}
