/*
 * Adds the fragment's collected song ids to the play queue while a loading dialog shows, without
 * opening the player.
 */
package app.playlist

import androidx.appcompat.app.AppCompatActivity
import app.loading.LoadingDialogController
import player2.PlayerServiceClient
import dev.android.player.framework.data.model.IdType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 下一首播放文件夹协程
 */
object PlayNextFolderCoroutine {

    suspend fun run(activity: AppCompatActivity, fragment: FoldersManagerFragment) {
        LoadingDialogController.showDefault(activity)
        withContext(Dispatchers.IO) {
            // Runs on the IO dispatcher so the main thread stays free while the dialog shows.
            PlayerServiceClient.enqueue(activity, fragment.collectSongIds().toLongArray(), 0L, IdType.NA)
        }
        LoadingDialogController.dismiss()
    }
}
