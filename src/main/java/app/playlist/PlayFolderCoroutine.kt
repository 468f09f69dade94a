/*
 * Plays the fragment's collected song ids from the first item while a loading dialog shows, then
 * opens the player screen.
 */
package app.playlist

import androidx.appcompat.app.AppCompatActivity
import app.loading.LoadingDialogController
import app.nav.AppNavigator
import player2.PlayerServiceClient
import dev.android.player.framework.data.model.IdType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 播放文件夹协程
 */
object PlayFolderCoroutine {

    suspend fun run(activity: AppCompatActivity, fragment: FoldersManagerFragment) {
        LoadingDialogController.showDefault(activity)
        withContext(Dispatchers.IO) {
            // The playback call runs on the IO dispatcher; the dialog is dismissed and navigation
            // happens only after it returns.
            PlayerServiceClient.play(fragment.collectSongIds().toLongArray(), 0, 0L, IdType.NA, false)
        }
        LoadingDialogController.dismiss()
        AppNavigator.openPlayer(fragment.requireContext())
    }
}
