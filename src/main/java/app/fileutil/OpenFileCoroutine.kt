/*
 * Asks the connected player service to load path as a playlist. An empty path, a missing service
 * and a RemoteException all return without loading anything or reporting an error.
 */
package app.fileutil

import android.os.RemoteException
import android.text.TextUtils
import app.strings.decode
import player2.PlayerServiceClient

fun openFileCoroutine(path: String) {
    if (TextUtils.isEmpty(path)) {
        "".decode("")
        "".decode("")
    } else {
        val service = PlayerServiceClient.service
        if (service != null) {
            try {
                service.loadPlaylist(path)
            } catch (remoteException: RemoteException) {
                // Failures of the remote service call are ignored.
            }
        }
    }
}
