package app.bootstrap

import Pb.E_2
import android.os.RemoteException
import player2.PlayerServiceClient

class GetPlayedSecondsLambda : suspend (E_2) -> Long {
    override suspend fun invoke(scope: E_2): Long {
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
