/*
 * Coroutine body that watches the network type and cancels a running backup when the connection
 * stops fitting. Wi-Fi never cancels. No connection without mobile data cancels with a no-network
 * error. Any other non-Wi-Fi case cancels with a no-Wi-Fi error unless CommonUtils.isEnabled() is
 * true.
 */
package app.backup

import app.AppContextHolder
import app.cache.CommonUtils
import app.prefs.NetworkMonitor
import app.prefs.NetworkUtils
import dev.android.player.business.backup.exceptions.NoNetworkCancelException
import dev.android.player.business.backup.exceptions.NoWifiCancelException
import dev.android.player.framework.utils.NetworkType
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.D_2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import runtime.probe.Logger2
import runtime.probe.RuntimeProbe
import strings.StringDecoder

class InitNetworkObserverLambda(
    private val outer: BackupBannerLifecycle,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        NetworkMonitor.networkTypeFlow.collect(D_2(Ref.IntRef(), object : FlowCollector<NetworkType> {
            override suspend fun emit(value: NetworkType) {
                val logTag = outer.logTag
                if (value == NetworkType.WIFI) return
                if (value == NetworkType.NONE) {
                    // The mobile-data check runs on the IO dispatcher, off the collector's thread.
                    val hasData = withContext(Dispatchers.IO) {
                        NetworkUtils.hasMobileData(AppContextHolder.application)
                    }
                    if (!hasData) {
                        // With no running backup there is nothing to cancel.
                        val runner = outer.findRunningBackup() ?: return
                        if (RuntimeProbe.isLogEnabled()) {
                            Logger2.log(
                                'D',
                                logTag,
                                StringDecoder.decode("", ""),
                                null
                            )
                        }
                        runner.cancel(NoNetworkCancelException())
                        return
                    }
                }
                // NONE with mobile data available also reaches this point, so it is handled like
                // any other non-Wi-Fi type.
                if (CommonUtils.isEnabled()) return
                val runner = outer.findRunningBackup() ?: return
                if (RuntimeProbe.isLogEnabled()) {
                    Logger2.log(
                        'D',
                        logTag,
                        StringDecoder.decode("", ""),
                        null
                    )
                }
                // This cancels the backup with a different exception type than the no-network
                // case, so the two causes stay distinct.
                runner.cancel(NoWifiCancelException())
            }
        }))
    }
}
