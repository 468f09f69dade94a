package app.bootstrap

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import musicplayer.musicapp.playmusic.mp3player.ui.main.upgrade.UpgradeCheckerProxy
import musicplayer.musicapp.playmusic.mp3player.ui.main.upgrade.UpgradeConfig

/** At start ([isStartup]): whether Play offers an update of the app, for the upgrade dialog. */
class CollectionHelpers(val activity: Activity, val isStartup: Boolean) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        if (!isStartup || activity.isFinishing) return false
        val info = UpgradeCheckerProxy.requestUpdateInfo()
        UpgradeCheckerProxy.appUpdateInfo = info
        return UpgradeConfig.isUpdateAvailable(info)
    }
}
