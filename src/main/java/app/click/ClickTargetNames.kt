package app.click

import android.view.View
import android.widget.LinearLayout
import app.handlers.TaggedDispatcher
import backup.report.BackupSummary
import dev.android.player.business.backup.model.BRMode
import musicplayer.musicapp.playmusic.mp3player.business.backup.BackupRunner
import musicplayer.musicapp.playmusic.mp3player.databinding.ActivityRestoreSelectorBinding
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BRExecutingActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.RestoreSelectorActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.BrExitConfirmDialog
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.RestoreSelectedTipsDialog
import musicplayer.musicapp.playmusic.mp3player.ui.backup.view.BRSearchView
import musicplayer.musicapp.playmusic.mp3player.ui.backup.view.PreviousBackupFilesView

/** The restore screen's backup files list, the panel at its bottom. */
val ActivityRestoreSelectorBinding.layoutBottom: PreviousBackupFilesView get() = filesView

/** The restore screen's header with its settings (hidden while searching). */
val ActivityRestoreSelectorBinding.layoutSettings: LinearLayout get() = headerLayout

/** The restore screen's search box for the files to restore. */
val ActivityRestoreSelectorBinding.layoutSelectFiles: BRSearchView get() = searchView

/** Folds the backup files list. */
fun PreviousBackupFilesView.collapse() {
    if (expanded) toggleExpanded()
}

/** Shows what fits the restore screen's state (list, search, empty). */
fun RestoreSelectorActivity.updateSelection() = updateContentVisibility()

/** Whether the user confirmed leaving the backup or restore. */
var BrExitConfirmDialog.confirmed: Boolean
    get() = hasExited
    set(value) {
        hasExited = value
    }

/** Who opened the exit dialog. */
val BrExitConfirmDialog.callback: TaggedDispatcher? get() = presenter

/** The screen a dispatcher acts on. */
val TaggedDispatcher.owner: Any get() = target

/** Shows [message] as the run's status. */
fun BRExecutingActivity.updateStatus(message: String) {
    statusMessage = message
}

/** The runner of the screen's backup or restore. */
fun BRExecutingActivity.currentTask(): BackupRunner = getRunner()

/** The songs and the playlists done so far. */
fun BRExecutingActivity.counts(): Pair<Int, Int> =
    BackupSummary.countCompleted(getRunner().finishInfoFlow.value, getRunner().batchProgressFlow.value)

/** Logs how many songs and playlists were done. */
fun BRExecutingActivity.reportCounts(songs: Int, playlists: Int) =
    BackupSummary.logBackupTotals(songs, playlists, mode == BRMode.BACKUP)

/** Stops [runner]'s running batch. */
fun BackupRunner.Companion.cancel(runner: BackupRunner) = runner.cancel()

/** Restores the dialog's file. */
fun RestoreSelectedTipsDialog.startRestore() {
    backupFile?.let { restore(it) }
}

/** Shows the sort dialog with [source]'s options; [listener] gets the choice. */
fun app.sort.dialog.SortDialogFragment.Companion.build(
    fragmentManager: androidx.fragment.app.FragmentManager,
    status: dev.android.player.framework.storage.sort.data.SortStatus?,
    source: app.sort.dialog.ListSource?,
    listener: app.sort.dialog.SortDialogFragment.OnSortSelectedListener?
) = show(fragmentManager, status, source, listener)

/** Registers the delete request's result launcher and starts it. */
fun app.scheduler.util.MultiDelegate.registerLauncher() = registerAndLaunch()

/** Every row of the list, keyed by id: what select-all checks. */
fun <D> musicplayer.musicapp.playmusic.mp3player.ui.manager.KeyedListAdapter<D>.allCheckedItems(): LinkedHashMap<Long, D> = getItemMap()

/** The queue's current item (its setter makes [item] the current one). */
var <T : Any> playqueue.PlayQueueManager<T>.currentItem: T?
    get() = current
    set(item) = setCurrent(item)

/** Moves the queue's current index. */
fun <T : Any> playqueue.PlayQueueManager<T>.setIndex(index: Int) = setCurrentIndex(index)

/** The manager's listener of source changes. */
val playback.PlaybackManager.onChange: (Any?) -> Any? get() = stateListener

/** The seek waiting for the next prepare: its callback runs once the player prepared. */
val playback.PlaybackManager.pendingSeek: PendingSeek get() = PendingSeek(this)

class PendingSeek(private val manager: playback.PlaybackManager) {
    var callback: (androidx.appcompat.app.player.core.inner.PlayerEngine) -> Any?
        get() = manager.player.prepared
        set(value) {
            manager.player.prepared = value
        }
}

/** Opens [item] in the player; [autoPlay] starts it. */
fun playback.PlaybackManager.prepare(item: queue.PlayQueueItem?, autoPlay: Boolean) = openSource(item, autoPlay)

/** The language screen's extra that says it opens during onboarding. */
val musicplayer.musicapp.playmusic.mp3player.ui.settings.LanguageSelectionActivity.Companion.BUNDLE: String get() = EXTRA_ONBOARDING
