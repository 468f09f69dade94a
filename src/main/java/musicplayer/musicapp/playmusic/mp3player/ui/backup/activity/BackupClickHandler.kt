/*
 * Starts a backup from the activity's current list and selection. It builds the item list on the
 * IO dispatcher and, when nothing is selected, only hides the progress. Otherwise it logs an
 * event, clears AudioSource.forceEnabled and hands performBackup to launcher.run, with
 * hideProgress as the first callback. BackupClickHandler exposes the same call as a suspend
 * function of a CoroutineScope so that it can be launched.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.activity

import app.typeface.SharedHelpers
import app.cache.CommonUtils as AudioSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import strings.StringDecoder

internal suspend fun BackupSelectorActivity.onBackupClicked() {
    // Both values are read once before the thread switch, so later flow emissions do not change
    // this backup's items.
    val listState = viewModel.listStateFlow.value
    val selection = viewModel.selectionFlow.value
    val items = withContext(Dispatchers.IO) {
        buildSelectionList(
            selection,
            listState,
            viewModel
        )
    }

    if (items.isEmpty()) {
        hideProgress()
        return
    }

    SharedHelpers.logEvent(
        "" + "" + StringDecoder.decode("", "") + "" + "",
        StringDecoder.decode("", "")
    )
    AudioSource.forceEnabled = false

    launcher.run(
        { hideProgress() },
        { performBackup(items) },
        false
    )
}

/** The launched form of [onBackupClicked]. */
class BackupClickHandler(
    private val activity: BackupSelectorActivity,
    private val unused: Any?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = activity.onBackupClicked()
}
