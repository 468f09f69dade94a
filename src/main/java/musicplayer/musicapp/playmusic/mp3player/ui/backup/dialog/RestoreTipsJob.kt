package musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog

import dev.android.player.framework.data.model.BackupFile
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Restores [file], a backup the app wrote (global or playlists), once its tips dialog is confirmed. */
class RestoreTipsJob(
    private val file: BackupFile,
    private val dialog: RestoreSelectedTipsDialog,
    private val continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        dialog.restore(file)
    }
}
