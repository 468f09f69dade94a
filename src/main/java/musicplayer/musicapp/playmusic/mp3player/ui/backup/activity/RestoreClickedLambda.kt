/*
 * Starts a restore of the items selected on the restore screen. It shows a toast when nothing is
 * selected; otherwise it clears the session's cancelled flag and runs a preflight check in RESTORE
 * mode on the selection.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.activity

import actions.ListAction
import android.widget.toast.ToastCompat
import dev.android.player.business.backup.model.BRMode
import musicplayer.musicapp.playmusic.mp3player.ui.backup.helpers.BRPreflightCheck
import session.BackupSession

internal class RestoreClickedLambda(private val activity: RestoreSelectorActivity) {

    suspend operator fun invoke() {
        val intents = activity.viewModel.getSelectionList()
        // This check runs after the selection is fetched, so a screen that closed meanwhile
        // neither shows a toast nor starts a restore.
        if (activity.isFinishing || activity.isDestroyed) return
        if (intents.isNullOrEmpty()) {
            ToastCompat.c(activity, 2131952517, false).g()
            return
        }
        BackupSession.cancelled = false
        BRPreflightCheck(activity, BackupSession.from(activity), BRMode.RESTORE, null)
            .run(ListAction(intents, 11), RestoreSelectorAction(1, activity, intents), false)
    }
}
