/*
 * Reacts to an install-referrer callback by launching a coroutine in a fresh scope. For event 0 it
 * reads the referrer details on the IO scheduler and saves the referrer string. For every event it
 * then ends the client connection, so each callback closes the connection.
 */
package app.dispatch5

import android.content.Context
import android.os.Bundle
import app.coroutine.CoroutineScopes
import app.coroutines.CoroutineLauncher
import app.referrer.ReferrerCallback
import app.referrer.ReferrerClient
import app.scheduling.IoScheduler

class ReferrerListener2(val referrerClient: ReferrerClient, val context: Context) :
    ReferrerCallback {
    override fun onEvent(id: Int) {
        CoroutineLauncher.launch(
            CoroutineScopes.newScope(),
            null, null,
            {
                when (id) {
                    0 -> {
                        CoroutineLauncher.withContext(IoScheduler.instance) {
                            try {
                                val responseBundle = referrerClient.getReferrerDetails()
                                // A missing install_referrer key is saved as an empty string
                                // rather than null.
                                val referrer = (responseBundle.bundle as Bundle).getString("install_referrer").orEmpty()
                                InstallReferrerStore.save(context, referrer)
                            } catch (e: Throwable) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
                referrerClient.endConnection()
            }, 3
        )
    }
}
