/*
 * Turns the status stream of one BackupRunner into user feedback for a single direction, backup or
 * restore. collectRunnerStatus subscribes a private collector to runnerStatusFlow, and that
 * collector keeps flags and a coroutine handle across emissions. A Running status puts a start
 * message into the shared BackupErrorDisplay state and may launch BannerRestoreCoroutine in the
 * caller's scope. An Idle status that follows Running cancels that coroutine and reads the
 * runner's progress snapshots. It then logs analytics, classifies the result as error, partial or
 * success, and posts it to the owner's display or, in the background, raises a notification.
 */
package app.backup

import android.app.Application
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.AppContextHolder
import dev.android.player.business.backup.exceptions.BatchFatalException
import dev.android.player.business.backup.model.BRMode
import dev.android.player.business.backup.model.CloudPlaylist
import dev.android.player.business.backup.model.LocalPlaylist
import app.backup.items.CloudFileItem
import app.backup.items.LocalFileItem
import app.backup.helpers.BackupErrorDisplay
import app.backup.helpers.BackupErrorDisplay.PendingEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.media.MediaUtils
import app.model2.ActivityStack
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.business.backup.BackupRunner
import musicplayer.musicapp.playmusic.mp3player.business.backup.RunnerStatus
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BRExecutingActivity
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.PlayListFragment
import app.notification2.BackupNotifications
import runtime.probe.Logger2
import runtime.probe.RuntimeProbe
import backup.report.BackupSummary
import app.songs.SongsFragment
import strings.StringDecoder
import app.typeface.HtmlBoldStyle
import app.typeface.SharedHelpers

/**
 * Binds one runner to one banner owner. isBackup fixes the direction for every string, mode, event
 * id and analytics category chosen below.
 */
class AdaptNewRunnerCollector(
    private val owner: BackupBannerLifecycle,
    private val model: BackupRunner,
    private val isBackup: Boolean,
) {

    // ── Collect runner status (persistent) ───────────────────────────────────

    /**
     * Collects runner status changes for the lifetime of the hosting scope.
     * On Running: shows the progress message and starts the banner coroutine if needed.
     * On Cancelling: marks the run as cancelled.
     * On Idle: logs analytics, builds the result event and posts it to the banner
     * display, or shows a notification when the app is not in the foreground.
     */
    suspend fun collectRunnerStatus(scope: CoroutineScope) {
        // Without an application context nothing is collected, and the function returns at once
        // instead of suspending.
        val application = AppContextHolder.application ?: return
        val mode = if (isBackup) BRMode.BACKUP else BRMode.RESTORE

        // collect suspends for as long as the flow stays active, so one collector instance and its
        // flags live for the whole subscription; each call to this function starts from fresh
        // state.
        model.runnerStatusFlow.collect(RunnerStatusCollector(scope, application, mode))
    }
    /**
     * Inner so it can read owner, model and isBackup of the enclosing class. The scope passed in
     * is used only to launch the banner coroutine.
     */
    private inner class RunnerStatusCollector(
        private val scope: CoroutineScope,
        private val application: Application,
        private val mode: BRMode
    ): FlowCollector<RunnerStatus> {

        /**
         * Handle of the banner coroutine launched on Running. At most one exists at a time, and
         * the first Idle after a run cancels it and sets it back to null.
         */
        private var job: Job? = null

        /**
         * Set on Running and cleared on the first Idle after it, so later Idle emissions without a
         * new run produce no second result.
         */
        private var running = false
        /**
         * Stays set until an Idle that produces a result. It only adds the cancel/fatal analytics
         * event and never changes which kind of result is shown.
         */
        private var cancelling = false

        override suspend fun emit(value: RunnerStatus) {
            when (value) {
                RunnerStatus.Running -> {
                    running = true
                    // Prefer the current activity, then the top activity, then the application.
                    val activity: Context = ActivityStack.instance.getCurrentActivity()
                        ?: ActivityStack.instance.topActivity
                        ?: application
                    val startMsg = activity.getString(if (isBackup) R.string.backup_starting else R.string.restore_starting)
                    // Reset at run start so that a dialog flag left over from an earlier run does
                    // not suppress this run's result at Idle.
                    BackupErrorDisplay.dialogShowing = false
                    BackupErrorDisplay.pendingState.value = startMsg
                    // A repeated Running emission does not launch a second coroutine, and none is
                    // launched while the runner reports its service as started.
                    if (job == null && !model.serviceStarted) {
                        job = scope.launch(block = BannerRestoreCoroutine(owner, model, application, mode))
                    }
                }

                RunnerStatus.Cancelling -> {
                    cancelling = true
                }

                RunnerStatus.Idle -> {
                    val tag = StringDecoder.decode("", "")
                    // The debug line records the direction, whether a run was seen, and whether
                    // the process is in the background. It is written only when RuntimeProbe
                    // reports availability.
                    if (RuntimeProbe.isAvailable()) {
                        Logger2.log(
                            'D', tag,
                            StringDecoder.decode("", "") + isBackup + StringDecoder.decode("", "") + running +
                                StringDecoder.decode("", "") +
                                !ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED),
                            null
                        )
                    }
                    // Only a Running -> Idle transition produces a result.
                    if (!running) {
                        return
                    }
                    running = false

                    // Stops the banner coroutine before the result is built, so it does not
                    // outlive the run it was launched for.
                    job?.cancel()
                    job = null

                    // Notification id cancelled in the foreground branch; backup and restore use
                    // different ids.
                    val eventIdAction = if (isBackup) 20010 else 20011

                    val activity: Context = ActivityStack.instance.getCurrentActivity()
                        ?: ActivityStack.instance.topActivity
                        ?: application

                    // Snapshot values read once. Everything up to the event choice is derived from
                    // these three reads, while the background branch reads them again.
                    val p = model.itemProgressFlow.value
                    val fListTemp = model.finishInfoFlow.value
                    val bProgressTemp = model.batchProgressFlow.value
                    // foundItems and foundPlaylists are the completed counts that
                    // BackupSummary.countCompleted derives from the finish list and the batch
                    // progress.
                    val (foundItems, foundPlaylists) = BackupSummary.countCompleted(fListTemp, bProgressTemp)

                    // Totals are counted from the finish list by element type: local or cloud file
                    // items count as songs, and local or cloud playlists count as playlists.
                    val rightTotalSongs = fListTemp.count {
                        it is LocalFileItem || it is CloudFileItem
                    }
                    val rightTotalPlaylists = fListTemp.count {
                        it is LocalPlaylist || it is CloudPlaylist
                    }
                    val rightProgressSongs = foundItems
                    val rightProgressPlaylists = foundPlaylists
                    val categoryAction = if (isBackup) StringDecoder.decode("", "") else StringDecoder.decode("", "")
                    // Each percentage is logged only for a non-zero total, which avoids a division
                    // by zero. For example, 7 of 9 songs gives round(700f / 9) = round(77.78) =
                    // 78.
                    if (rightTotalSongs > 0) {
                        val songs = Math.round((100f * rightProgressSongs) / rightTotalSongs)
                        SharedHelpers.logEvent(categoryAction, StringDecoder.decode("", "") + songs)
                    }
                    if (rightTotalPlaylists > 0) {
                        val playlists = Math.round((100f * rightProgressPlaylists) / rightTotalPlaylists)
                        SharedHelpers.logEvent(categoryAction, StringDecoder.decode("", "") + playlists)
                    }
                    // True when any batch ended with a BatchFatalException. Together with a seen
                    // Cancelling status, it triggers one extra analytics event.
                    val primaryFatalMetadata = bProgressTemp.any { it.error is BatchFatalException }
                    if (cancelling||primaryFatalMetadata) {
                        SharedHelpers.logEvent(
                            if (isBackup) StringDecoder.decode("", "") else StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )
                    }

                    // Totals are logged only when some activity is on top and that activity is not
                    // the executing screen.
                    val currentActivity = ActivityStack.instance.topActivity
                    if (currentActivity != null && currentActivity !is BRExecutingActivity) {
                        val (sumOfItems, sumOfPlaylists) = BackupSummary.countCompleted(fListTemp, bProgressTemp)
                        BackupSummary.logBackupTotals(sumOfItems, sumOfPlaylists, isBackup)
                    }
                    // The result kind comes from the progress snapshot p. If nothing succeeded and
                    // nothing was skipped, it is an error. If fewer items were handled than the
                    // total, it is partial; otherwise it is a success. For example, total 10,
                    // succeeded 6 and skipped 2 is partial, and succeeded 0 with skipped 0 is an
                    // error whatever the total.
                    val event: PendingEvent = run {
                        if (p.succeeded <= 0 && p.skipped <= 0) {
                            // ── Error ────────────────────────────────────────────
                            val errorCause = model.cancelReason
                            if (isBackup) {
                                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            } else {
                                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            }
                            // Prefer the error of the last failed item, else the runner's cancel reason.
                            val error = bProgressTemp.lastOrNull { it.error != null }?.error ?: errorCause

                            val errTitle = activity.getString(if (isBackup) R.string.backup_unsuccessful else R.string.restore_unsuccessful)
                            val errSubtitle = activity.getString(if (isBackup) R.string.backup_cancelled_event else R.string.restore_cancelled_event)
                            // The error event carries the chosen cause together with mode-specific
                            // title and subtitle strings.
                            PendingEvent.ErrorEvent(isBackup, error, errTitle, errSubtitle, false, false)
                        } else if (p.total > p.succeeded + p.skipped) {
                            // ── Partial ──────────────────────────────────────────
                            if (isBackup) {
                                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            } else {
                                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            }
                            val subtitle = activity.getString(if (isBackup) R.string.backup_partially_completed else R.string.restore_partially_completed)
                            // A partial result carries no navigation target, only the
                            // mode-specific subtitle.
                            PendingEvent.NavigationEvent(null, subtitle)
                        } else {
                            // ── Success ──────────────────────────────────────────
                            if (isBackup) {
                                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            } else {
                                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            }
                            // Counts are taken again from the same snapshots, so they match
                            // foundItems and foundPlaylists; the title label is built from them.
                            val (successItems2, successPlaylists2) = BackupSummary.countCompleted(fListTemp, bProgressTemp)
                            val title = MediaUtils.formatCountLabel(activity, successItems2, successPlaylists2, isBackup)
                            // A backup has no destination. After a restore, the playlist screen is
                            // chosen when any playlist completed, otherwise the songs screen.
                            val nav = if (isBackup) null
                            else if (successPlaylists2>0) PlayListFragment::class.java
                            else SongsFragment::class.java

                            PendingEvent.NavigationEvent(nav, title)
                        }
                    }

                    // Cleared here so that the next run's cancel state is judged on its own.
                    cancelling = false
                    // Captures the shared dialog flag and then resets it. A dialog shown during
                    // the run suppresses posting the event in both branches.
                    val hadDialog = BackupErrorDisplay.dialogShowing
                    BackupErrorDisplay.dialogShowing = false
                    // Foreground = the process has an activity at STARTED or better.
                    if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)){
                        // In the foreground, the notification with this id is cancelled before the
                        // result is handled in the app.
                        BackupNotifications.cancelNotification(application, eventIdAction)
                        val activities = ActivityStack.instance.activities
                        // A non-finishing BRExecutingActivity anywhere in the stack counts as an
                        // in-app banner. It also suppresses posting the event.
                        val hasActivityBanner = activities
                            .any { it is BRExecutingActivity && !it.isFinishing }
                        val idleTag = StringDecoder.decode("", "")
                        if (RuntimeProbe.isAvailable()) {
                            val logMsg = buildString {
                                append(StringDecoder.decode("", "")).append(hadDialog)
                                append(StringDecoder.decode("", "")).append(hasActivityBanner)
                                append(StringDecoder.decode("", ""))
                                append(if (!hadDialog && !hasActivityBanner) StringDecoder.decode("", "") else StringDecoder.decode("", ""))
                                append(StringDecoder.decode("", ""))
                                append(activities.joinToString { it.javaClass.simpleName })
                                append(']')
                            }
                            Logger2.log('D', idleTag, logMsg, null)
                        }
                        // The event is posted only when neither a dialog nor the executing screen
                        // is present. Otherwise the display's event is cleared.
                        if (!hadDialog && !hasActivityBanner) {
                            owner.errorDisplay.postEvent(event)
                        } else {
                            owner.errorDisplay.clearEvent()
                        }
                    } else {
                        val activities = ActivityStack.instance.activities
                        val hasActivityBanner = activities
                            .any { it is BRExecutingActivity && !it.isFinishing }
                        val currentTopActivity = ActivityStack.instance.topActivity
                        // Only the top activity decides whether a notification is skipped, while
                        // the whole stack decides below whether the event is posted.
                        val topIsBanner = currentTopActivity is BRExecutingActivity &&
                                !currentTopActivity.isFinishing
                        // In the background the result is shown as a notification.
                        when (event) {
                            is PendingEvent.NavigationEvent -> {
                                // Progress is read again here instead of using p. Any
                                // NavigationEvent with zero failed items gets the success
                                // notification, and that includes a partial result whose remaining
                                // items did not fail.
                                val progressCheck = model.itemProgressFlow.value
                                if (progressCheck.failed == 0) {
                                    // These locals shadow the earlier snapshots with fresh reads
                                    // that are used only for the counts in the notification.
                                    val fListTemp = model.finishInfoFlow.value
                                    val bProgressTemp = model.batchProgressFlow.value
                                    val (sItems, sPlaylists) = BackupSummary.countCompleted(fListTemp, bProgressTemp)
                                    val svcSuccessEvent = when (mode) {
                                        BRMode.BACKUP -> 20012
                                        BRMode.RESTORE -> 20013
                                    }
                                    // The notification body is the same count label used in the
                                    // app. It is built with the notification's localized context
                                    // and passed through formatBoldTags before it is turned into a
                                    // string.
                                    BackupNotifications.showNotification(
                                        application,
                                        mode,
                                        svcSuccessEvent,
                                        SharedHelpers.formatBoldTags(
                                            MediaUtils.formatCountLabel(
                                                BackupNotifications.localizedContext(application),
                                                sItems,
                                                sPlaylists,
                                                mode == BRMode.BACKUP
                                            ),
                                            HtmlBoldStyle(null)
                                        ).toString(),
                                        null
                                    )
                                } else if (topIsBanner) {
                                    StringDecoder.decode("", "")
                                } else {
                                    // A partial result with failures uses its own per-mode id. It
                                    // is notified only when the executing screen is not the
                                    // non-finishing top activity.
                                    val eventIdAction = when (mode) {
                                        BRMode.BACKUP -> 20014
                                        BRMode.RESTORE -> 20015
                                    }
                                    val context = BackupNotifications.localizedContext(application)
                                    BackupNotifications.showNotification(
                                        application,
                                        mode,
                                        eventIdAction,
                                        if (mode == BRMode.BACKUP) context.getString(R.string.backup_partially_completed) else context.getString(R.string.restore_partially_completed),
                                        null
                                    )
                                }
                            }
                            is PendingEvent.ErrorEvent -> {
                                if (topIsBanner) {
                                    StringDecoder.decode("", "")
                                } else {
                                    // An error is notified only when the executing screen is not
                                    // on top. The title resource depends on the mode, and the text
                                    // resource is the same for both.
                                    val eventStatusAction = when (mode) {
                                        BRMode.BACKUP -> 20016
                                        BRMode.RESTORE -> 20017
                                    }
                                    val context = BackupNotifications.localizedContext(application)
                                    val notificationTitle = context.getString(
                                        when (mode) {
                                            BRMode.BACKUP -> 2131951705
                                            BRMode.RESTORE -> 2131952517
                                        }
                                    )
                                    val notificationText = context.getString(2131952698)
                                    BackupNotifications.showNotification(
                                        application,
                                        mode,
                                        eventStatusAction,
                                        notificationTitle,
                                        notificationText
                                    )
                                }
                            }
                        }
                        val idleTag = StringDecoder.decode("", "")
                        if (RuntimeProbe.isAvailable()) {
                            Logger2.log('D', idleTag,
                                    StringDecoder.decode("", "") + hadDialog + StringDecoder.decode("", "") + hasActivityBanner
                                    + StringDecoder.decode("", "")
                                    + (if (!hadDialog && !hasActivityBanner) StringDecoder.decode("", "") else StringDecoder.decode("", ""))
                                    + StringDecoder.decode("", ""),
                                    null)
                        }
                        // In the background, the event is still posted or cleared by the same rule
                        // as in the foreground, in addition to any notification shown above.
                        if (!hadDialog && !hasActivityBanner) {
                            owner.errorDisplay.postEvent(event)
                        } else {
                            owner.errorDisplay.clearEvent()
                        }
                    }
                }
            }
        }
    }


}
