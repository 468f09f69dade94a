/*
 * Coroutine body that collects the shared network type flow through a NetworkTypeCollector, so the
 * backup view refreshes on each emission.
 */
package app.ui.helpers

import app.prefs.NetworkMonitor
import kotlinx.coroutines.CoroutineScope
import musicplayer.musicapp.playmusic.mp3player.ui.settings.SettingBackupView

class ObserveNetworkChangeLambda(
    val view: SettingBackupView
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        NetworkMonitor.networkType.collect(NetworkTypeCollector(view))
    }
}
