/*
 * Loads the backup file details for an already picked restore file on the IO dispatcher. It then
 * shows the restore tips dialog with those details, the pick type and the picker fragment's
 * current enabled value, and passes no callback.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup

import androidx.appcompat.app.AppCompatActivity
import app.AppContextHolder
import app.backup.BackupFileInfoLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.RestoreSelectedTipsDialog

class HandleSuccessDirectlyLambda(
    private val result: RestoreFilePicker.PickResult.Success,
    private val activity: AppCompatActivity,
    private val pickerFragment: RestoreFilePicker.PickerFragment
) {
    suspend operator fun invoke() {
        val uri = result.uri
        val app = AppContextHolder.application
        // withContext switches to the IO dispatcher only for the load, so invoke resumes on the
        // caller's context before showing the dialog.
        val info = withContext(Dispatchers.IO) {
            BackupFileInfoLoader(app, uri).load()
        }
        RestoreSelectedTipsDialog.show(
            activity = activity,
            backupInfo = info,
            pickType = result.pickType,
            enabledState = pickerFragment.enabledState.value,
            callback = null
        )
    }
}
