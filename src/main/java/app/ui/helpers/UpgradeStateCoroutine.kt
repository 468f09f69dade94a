package app.ui.helpers

import android.content.Context
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import musicplayer.musicapp.playmusic.mp3player.ui.main.upgrade.UpgradeCheckerProxy
import musicplayer.musicapp.playmusic.mp3player.ui.main.upgrade.UpgradeConfig
import musicplayer.musicapp.playmusic.mp3player.ui.main.upgrade.UpgradeConfigLoader
import musicplayer.musicapp.playmusic.mp3player.ui.settings.SettingsFragment
import app.prefs.AppPrefs

internal suspend fun SettingsFragment.upgradeState(
    context: Context
) {
    // Fetch the app update info
    val appUpdateInfo = UpgradeCheckerProxy.appUpdateInfo
    val skipUpgrade =
        withContext(Dispatchers.IO) { UpgradeCheckerProxy.isLessStorage }

    // Without update info, or when the upgrade is skipped, hide the upgrade entry
    if (appUpdateInfo == null || skipUpgrade) {
        binding!!.titleText.visibility = View.GONE
        binding!!.eleventhCommonView.visibility = View.GONE
        // Return from the function
        return
    }

    withContext(Dispatchers.IO) {
        UpgradeConfigLoader.downloadUpgradeConfig(appUpdateInfo, context)
    }

    // Check if an update is available
    val isUpdateAvailable = UpgradeConfig.isUpdateAvailable(appUpdateInfo)

    // Show or hide the update button view based on the update availability
    binding!!.titleText.visibility = if (isUpdateAvailable) View.VISIBLE else View.GONE
    binding!!.eleventhCommonView.visibility = if (isUpdateAvailable) View.VISIBLE else View.GONE

    // Compare the offered version code with the stored one
    val appUpdate: Int = appUpdateInfo.availableVersionCode()
    AppPrefs.getInstance(context)
    val currentLaunch = AppPrefs.preferences.getInt(AppPrefs.KEY_LAUNCH_COUNT, 0)

    // Show the icon only when the offered version code is newer than the stored one
    val isUpgradeRequired = appUpdate > currentLaunch
    binding!!.eleventhCommonView.setIconVisible(isUpgradeRequired)
}

/** The settings screen's update entry, refreshed in the fragment's scope: see [upgradeState]. */
class UpgradeStateCoroutine(
    private val context: Context,
    private val fragment: SettingsFragment,
    private val unused: Any?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        fragment.upgradeState(context)
    }
}
