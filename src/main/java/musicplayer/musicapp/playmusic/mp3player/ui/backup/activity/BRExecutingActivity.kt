/*
 * Drives the backup or restore progress screen: the mode and items come from the launching intent,
 * and the first list comes from the static pendingItems. While the activity is at least STARTED,
 * it collects four runner flows: status, overall counts, the item list and per-item progress. When
 * the runner goes back to Idle after a run, the status collector does one of two things. If every
 * item succeeded or was skipped, it goes straight to the result page; otherwise it marks
 * unfinished items Failed and picks an error path from the last item error or the runner's cancel
 * exception. A retry goes through startExecution, which passes only still-pending items to
 * BRPreflightCheck, whose outcomes come back through BackupCallback. The flags wasRunning,
 * ignoreIdle and idleHandled are shared by the Idle branch, finishBatch and the exit dialog, and
 * they decide whether a result page opens.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.activity

import analytics.EventTracker as EventLogger
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup
import android.widget.toast.ToastCompat
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.backup.adapter.PlaylistBackupAdapter
import app.backup.items.CloudFileItem
import app.backup.items.LocalFileItem
import app.backup.helpers.BackupErrorDisplay
import app.model2.ImmersiveActivity
import dev.android.player.app.business.dialog.DialogManager
import dev.android.player.business.backup.exceptions.CloudQuotaException
import dev.android.player.business.backup.exceptions.LocalStorageFullException
import dev.android.player.business.backup.exceptions.NoNetworkCancelException
import dev.android.player.business.backup.exceptions.NoWifiCancelException
import dev.android.player.business.backup.model.BRMode
import dev.android.player.business.backup.model.CloudPlaylist
import dev.android.player.business.backup.model.ItemProgress
import dev.android.player.business.backup.model.LocalPlaylist
import dev.android.player.business.backup.model.Phase
import kotlinx.coroutines.launch
import runtime.probe.Logger2
import runtime.probe.RuntimeProbe
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.business.backup.BackupRunner as BackupRestoreRunner
import musicplayer.musicapp.playmusic.mp3player.business.backup.LocalBackupStrategy
import musicplayer.musicapp.playmusic.mp3player.business.backup.RestoreRunner
import musicplayer.musicapp.playmusic.mp3player.business.backup.RunnerStatus
import musicplayer.musicapp.playmusic.mp3player.databinding.ActivityBrExecutingBinding
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.BrExitConfirmDialog
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.NoNetworkDialog
import app.ui.clicks.StorageLessRecommenderDialog
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.UseCellularTipDialog
import musicplayer.musicapp.playmusic.mp3player.ui.backup.helpers.BRBytesEstimator
import musicplayer.musicapp.playmusic.mp3player.ui.backup.helpers.BRPreflightCheck
import app.prefs.NetworkUtils
import notification.NotificationHelper
import backup.report.BackupSummary
import storagedialog.LocalStorageFullDialog
import strings.StringDecoder
import app.res.getDimenPx as getDimenPixel

/**
 * 备份/恢复 执行页
 *
 * 展示总体进度和逐项结果，任务运行中返回时弹出退出确认。
 *
 * 启动方式：
 * ```
 * BRExecutingActivity.start(context, pendingItems, BRMode.RESTORE, items)
 * ```
 *
 * 完成后跳转到 [BRResultActivity]。
 */
class BRExecutingActivity : ImmersiveActivity() {

    /**
     * Inflated in onCreate; any view access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityBrExecutingBinding
    /**
     * Set once in onCreate. The lazy helper, getRunner and logEvent all read it, so none of them
     * may run before onCreate assigns it.
     */
    internal lateinit var mode: BRMode
    /**
     * Receives whole lists through submitData and single-item changes through updateProgress, so
     * the list view and the per-item phases are updated separately.
     */
    private val adapter = PlaylistBackupAdapter()

    /** 标记 batch 是否曾进入 Running，防止页面刚开就触发 idle 判定 */
    private var wasRunning = false
    /** 为 true 时忽略 idle 事件 */
    private var ignoreIdle = false
    /** batch 是否已完成处理，防止 idle flow 重复触发 openResult */
    private var idleHandled = false
    /**
     * Overwritten by each show* helper, so it holds the message for whichever error state was
     * shown last.
     */
    var statusMessage: String? = null

    /** Set when the user stopped the run from the exit dialog: idle events are then ignored. */
    var interrupted: Boolean
        get() = ignoreIdle
        set(value) {
            // Setting this to true makes the Idle branch return at once, so no result page, Failed
            // marking or error UI follows.
            ignoreIdle = value
        }
    /**
     * Starts at -1 so that the first emission, even one with a total of 0, counts as a change.
     */
    private var lastTotal = -1

    /**
     * Parcelable items from the intent; updateUi shows them again in the list.
     */
    internal var items: List<Parcelable> = emptyList()

    /**
     * Built lazily so the constructor sees the mode set in onCreate; startExecution is the first
     * thing to touch it.
     */
    private val helper by lazy {
        BRPreflightCheck(
            this, lifecycleScope, mode,
            BackupCallback(this)
        )
    }

    /**
     * Enabled from the start, so system back presses go to onBackRequested and its running-state
     * confirmation.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = onBackRequested()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityBrExecutingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra becomes "", so valueOf throws for both a missing and an unknown name;
        // the catch then falls back to BACKUP.
        mode = try { BRMode.valueOf(intent.getStringExtra(EXTRA_MODE) ?: "") } catch (_: Throwable) { BRMode.BACKUP }
        // Without the extra, items stays empty rather than null.
        items = intent.getParcelableArrayListExtra<Parcelable>(EXTRA_ITEMS) ?: emptyList()

        // Must come after mode is assigned, because logEvent picks its category from mode.
        logEvent(StringDecoder.decode("", ""))

        // 状态栏高度作为顶部外边距
        ViewCompat.setOnApplyWindowInsetsListener(binding.actionBar) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            // Only the top margin follows the status-bar inset; the other margins are kept.
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = insets.top
            view.layoutParams = params
            // Returning CONSUMED stops the insets from reaching the action bar's children.
            WindowInsetsCompat.CONSUMED
        }

        binding.toolbar.setTitle(
            if (mode == BRMode.BACKUP) R.string.profile_backup else R.string.profile_restore
        )
        // The toolbar's navigation button finishes directly, skipping both the confirmation in
        // onBackRequested and finishBatch.
        binding.toolbar.setNavigationOnClickListener { finish() }

        // Registered with this activity as owner, so the callback is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, backCallback)

        binding.recyclerView.adapter = adapter
        binding.recyclerView.setAnimation(null)
        // With no item animator, the frequent per-item progress updates do not trigger change
        // animations.
        binding.recyclerView.itemAnimator = null
        // The primary button retries the pending items with cellular not allowed; the secondary
        // button ends the batch.
        binding.primaryButton.setOnClickListener { startExecution(false) }
        binding.secondaryButton.setOnClickListener { finishBatch() }

        // 首次进入使用调用方传入的列表
        val initialItems = pendingItems ?: emptyList()
        // Cleared after reading, so a recreated activity starts with an empty list until the
        // finishInfoFlow collector refills it.
        pendingItems = null  // 用完即清
        adapter.submitData(initialItems)

        intent.getIntExtra(EXTRA_COUNT, 0)

        // 监听任务状态
        lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, so the current status can
            // arrive again. The wasRunning and idleHandled flags keep a repeated Idle from being
            // handled twice.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A Running status adds 80dp of bottom padding to the list; every other status
                // sets it back to 0.
                getRunner().runnerStatusFlow.collect { status ->
                    binding.recyclerView.setPadding(
                        binding.recyclerView.paddingLeft, binding.recyclerView.paddingTop, binding.recyclerView.paddingRight,
                        if (status == RunnerStatus.Running) getDimenPixel(this@BRExecutingActivity, R.dimen.dimen_80dp) else 0
                    )

                    // 备份/恢复执行中禁止屏幕熄灭
                    if (status == RunnerStatus.Idle) window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    else window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

                    // Cancelling does nothing here and keeps the screen-on flag, because only Idle
                    // clears it.
                    when (status) {
                        RunnerStatus.Cancelling -> { /* 取消中，等待 Idle */ }
                        RunnerStatus.Running -> {
                            // Entering Running arms the next Idle to be handled exactly once.
                            wasRunning = true
                            idleHandled = false
                            binding.titleText.isVisible = false
                            binding.footerLayout.isVisible = false
                        }

                        RunnerStatus.Idle -> {
                            // Set through interrupted when the user leaves from the exit dialog.
                            if (ignoreIdle) return@collect
                            val runner = getRunner()
                            val batch = runner.itemProgressFlow.value
                            // Example: total 5, succeeded 3, failed 1, skipped 1 gives 5 >= 5, so
                            // the batch is done. A total of 0 never counts as done.
                            val batchDone = batch.total > 0 && (batch.succeeded + batch.failed + batch.skipped) >= batch.total
                            // 未经历 Running 时，只有 batch 已完成且尚未处理才继续
                            if (!wasRunning && (!batchDone || idleHandled)) return@collect
                            // Clearing wasRunning and setting idleHandled means an Idle delivered
                            // again after a restart hits the gate above and returns. It also lets
                            // finishBatch open the result page.
                            wasRunning = false
                            idleHandled = true

                            // 全部成功或跳过时直接结束
                            if (batch.total > 0 && (batch.succeeded + batch.skipped) >= batch.total) {
                                // Example: total 4, succeeded 3, skipped 1 reaches 4, so the
                                // result page opens. Any failure keeps the sum below the total and
                                // leads into the error path.
                                finishBatch(); return@collect
                            }

                            // ── batch 异常路径 ──

                            // 取最后一个带错误的条目
                            val err = runner.batchProgressFlow.value.lastOrNull { it.error != null }?.error
                            // Written only when RuntimeProbe is enabled. The message includes the
                            // error's class name, which is "null" when there is no error, and
                            // isFinishing.
                            val tag = StringDecoder.decode("", "")
                            if (RuntimeProbe.isEnabled()) {
                                Logger2.log(
                                    'D', tag,
                                    StringDecoder.decode("", "") + err?.javaClass?.simpleName +
                                        StringDecoder.decode("", "") + isFinishing,
                                    null
                                )
                            }

                            // 未完成的条目标记为 Failed
                            val processedIds = runner.batchProgressFlow.value.associate { it.itemId to it.phase }
                            // Each entry's id is the uuid for playlists and the file name for song
                            // items. Two files with the same name therefore share one entry in
                            // processedIds.
                            for (item in runner.finishInfoFlow.value) {
                                val uuid = when (item) {
                                    is LocalPlaylist -> item.uuid
                                    is CloudPlaylist -> item.uuid
                                    is LocalFileItem -> item.song.file.name
                                    is CloudFileItem -> item.song.fileName
                                    else -> null
                                }
                                // Entries with no terminal phase, including ones never started,
                                // are shown as Failed with the batch error. Entries whose type
                                // yields no id are left unchanged.
                                if (uuid != null && processedIds[uuid] !in listOf(Phase.Succeeded, Phase.Skipped, Phase.Failed))
                                    adapter.updateProgress(ItemProgress(uuid, Phase.Failed, 0, -1, err))
                            }

                            // The title and footer come back so the error text and the retry and
                            // finish buttons are visible.
                            binding.titleText.isVisible = true
                            binding.footerLayout.isVisible = true

                            // A quota or local-storage error from an item takes precedence. The
                            // runner's cancelException is consulted only when the last item error
                            // is neither of those, or there is none.
                            when (err) {
                                is CloudQuotaException -> {
                                    // Dialogs and toasts appear only while RESUMED. If another
                                    // dialog is already current, a toast is shown instead of
                                    // stacking a second dialog.
                                    if (resumedCheck()) {
                                        if (DialogManager.getCurrentDialog() != null) {
                                            val text = getString(
                                                if (mode == BRMode.BACKUP) R.string.cloud_storage_insufficient_title else R.string.cloud_storage_insufficient_description
                                            )
                                            ToastCompat.e(true, this@BRExecutingActivity, false, text).g()
                                        } else {
                                            logEvent(StringDecoder.decode("", ""))
                                            // A null required size is passed as 0.
                                            StorageLessRecommenderDialog.show(this@BRExecutingActivity, err.requiredSpaceBytes ?: 0L)
                                        }
                                    }
                                    // The error title is set whether or not a dialog or toast
                                    // could be shown.
                                    showStorageError()
                                }
                                is LocalStorageFullException -> {
                                    if (resumedCheck()) {
                                        if (DialogManager.getCurrentDialog() != null) {
                                            val text = getString(
                                                if (mode == BRMode.BACKUP) R.string.local_storage_insufficient_title else R.string.local_storage_insufficient_description
                                            )
                                            ToastCompat.e(true, this@BRExecutingActivity, false, text).g()
                                        } else {
                                            logEvent(StringDecoder.decode("", ""))
                                            LocalStorageFullDialog.show(this@BRExecutingActivity, err.requiredSpaceBytes ?: 0L)
                                        }
                                    }
                                    // The error title is set here too, even when the activity was
                                    // not resumed.
                                    showStorageError()
                                }
                                else -> when (getRunner().cancelException) {
                                    is NoWifiCancelException -> {
                                        if (resumedCheck()) {
                                            if (DialogManager.getCurrentDialog() != null) {
                                                // A toast replaces the cellular prompt while another
                                                // dialog is showing.
                                                ToastCompat.c(this@BRExecutingActivity, R.string.network_error, false).g()
                                            } else {
                                                // 只统计未完成条目的大小
                                                val pending = filterPending(getRunner().finishInfoFlow.value, getRunner().batchProgressFlow.value)
                                                val itemName = if (mode == BRMode.BACKUP) StringDecoder.decode("", "") else StringDecoder.decode("", "")
                                                // The estimate covers only items that have not
                                                // succeeded or been skipped, so finished work is not
                                                // counted in the cellular data prompt.
                                                val bytes = BRBytesEstimator.estimate(pending)
                                                // Confirming the prompt retries with allowCellular
                                                // set to true.
                                                UseCellularTipDialog.show(this@BRExecutingActivity, bytes, itemName) { startExecution(true) }
                                            }
                                        }
                                        // The event is logged and the network error title set even
                                        // when no prompt was shown.
                                        logEvent(StringDecoder.decode("", ""))
                                        showNetworkError()
                                    }
                                    is NoNetworkCancelException -> {
                                        // Shows NoNetworkDialog, or a toast if another dialog is
                                        // current, then sets the no-network title.
                                        if (resumedCheck()) showDialogOrToast()
                                        showCancelled()
                                    }
                                    else -> {
                                        // 无已知异常：按网络状态区分
                                        val hasNet = NetworkUtils.isNetworkConnected(this@BRExecutingActivity)
                                        val hasCell = NetworkUtils.hasMobileData(this@BRExecutingActivity)
                                        // With neither a connection nor mobile data, this is
                                        // treated like NoNetworkCancelException. Otherwise the
                                        // generic error title is used.
                                        if (!hasNet && !hasCell) {
                                            if (resumedCheck()) showDialogOrToast()
                                            showCancelled()
                                        } else {
                                            showGenericError()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // 监听总体进度变化
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                getRunner().itemProgressFlow.collect { progress ->
                    val done = progress.succeeded + progress.skipped
                    if (progress.total != lastTotal) {
                        lastTotal = progress.total
                    }
                    // The done count leaves out failures. Example: succeeded 2, skipped 1, failed
                    // 1, total 4 shows "3" and "4".
                    binding.summaryText.text = "$done"
                    binding.actionText.text = "" + progress.total
                }
            }
        }

        // 监听 Batch 变化
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // 监听条目列表变化
                    val finishInfoFlow = when (mode) {
                        // The list source is chosen from the mode, mirroring getRunner's mapping.
                        BRMode.RESTORE -> RestoreRunner.finishInfoFlow
                        BRMode.BACKUP -> LocalBackupStrategy.finishInfoFlow
                    }
                    // Empty emissions are ignored, so the list keeps its last contents instead of
                    // going blank.
                    finishInfoFlow.collect { newList ->
                        if (newList.isNotEmpty()) {
                            adapter.submitData(newList)
                        }
                    }
                }
                // Runs alongside the list collector inside the same repeatOnLifecycle block, so
                // both stop and restart together.
                launch {
                    // 监听逐项进度变化
                    val batchProgressFlow = when (mode) {
                        BRMode.RESTORE -> RestoreRunner.batchProgressFlow
                        BRMode.BACKUP -> LocalBackupStrategy.batchProgressFlow
                    }
                    // Every update in each emitted list is applied in order; a later update for
                    // the same id is applied after an earlier one.
                    batchProgressFlow.collect { updates ->
                        for (progress in updates) {
                            adapter.updateProgress(progress)
                        }
                    }
                }
            }
        }

    }

    /**
     * Shares the network_error title with showNetworkError but records its own status message.
     */
    private fun showGenericError() {
        binding.titleText.isVisible = true
        binding.titleText.setText(R.string.network_error)
        statusMessage = StringDecoder.decode("", "")
    }

    /**
     * Uses the mode's no-network text for both a cancelled run and a missing network.
     */
    private fun showCancelled() {
        binding.titleText.isVisible = true
        val text = getString(
            if (mode == BRMode.BACKUP) R.string.backup_no_network else R.string.restore_no_network
        )
        binding.titleText.text = text
        statusMessage = StringDecoder.decode("", "")
    }

    private fun showNetworkError() {
        binding.titleText.isVisible = true
        binding.titleText.setText(R.string.network_error)
        statusMessage = StringDecoder.decode("", "")
    }

    /**
     * Picks the backup or restore storage text by mode.
     */
    private fun showStorageError() {
        binding.titleText.isVisible = true
        binding.titleText.setText(
            if (mode == BRMode.BACKUP) R.string.backup_storage_error else R.string.restore_storage_error
        )
        statusMessage = StringDecoder.decode("", "")
    }

    /**
     * True only when RESUMED, so dialogs are not shown from a started but paused activity.
     */
    private fun resumedCheck(): Boolean = lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

    /**
     * 统计结果并跳转到结果页（仅在 batch 已处理后），然后关闭页面。
     */
    fun finishBatch() {
        // The result page opens only after the Idle branch has handled a batch. Otherwise this
        // just closes the activity; startActivity is called before finish.
        if (idleHandled) {
            // Counts come from the runner's current list and per-item progress at the moment of
            // the call.
            val (doneOthers, donePlaylists) = BackupSummary.countCompleted(
                getRunner().finishInfoFlow.value,
                getRunner().batchProgressFlow.value
            )
            openResult(doneOthers, donePlaylists)
            // 上报完成数量
            BackupSummary.logBackupTotals(doneOthers, donePlaylists, mode == BRMode.BACKUP)
        }
        finish()
    }

    private fun openResult(countOthers: Int, countPlaylists: Int) {
        // The flag is set before the early return below, so it changes even when no result page
        // opens.
        BackupErrorDisplay.dialogShowing = true
        val tag = StringDecoder.decode("", "")
        if (RuntimeProbe.isEnabled()) {
            Logger2.log('D', tag, StringDecoder.decode("", "") + mode, null)
        }
        var progress = getRunner().itemProgressFlow.value

        val total = progress.total

        val fin = getRunner().finishInfoFlow.value
        // With an empty item list, no result page opens. finishBatch still logs the totals and
        // finishes.
        if (fin.isEmpty()) return
        val succeeded = progress.succeeded
        val done = succeeded + progress.skipped
        // Example: total 5 with succeeded 2 and skipped 1 gives done 3, so PARTIAL. A done count
        // of 0, or a total of 0 or less, gives FAILED.
        val resultState = when {
            total <= 0 -> BRResultActivity.ResultState.FAILED
            done >= total -> BRResultActivity.ResultState.SUCCESS
            done > 0 -> BRResultActivity.ResultState.PARTIAL
            else -> BRResultActivity.ResultState.FAILED
        }

        // Every entry that is not a playlist counts as a song, whatever its type.
        val songs = fin.count { it !is LocalPlaylist && it !is CloudPlaylist }
        val playlists = fin.count { it is LocalPlaylist || it is CloudPlaylist }

        val intent = Intent(this, BRResultActivity::class.java)
            .putExtra(StringDecoder.decode("", ""), mode.name)
            .putExtra(StringDecoder.decode("", ""), resultState.name)
            .putExtra(StringDecoder.decode("", ""), countOthers)
            .putExtra(StringDecoder.decode("", ""), songs)
            .putExtra(StringDecoder.decode("", ""), countPlaylists)
            .putExtra(StringDecoder.decode("", ""), playlists)
        startActivity(intent)
    }

    /**
     * 用户点击返回。
     *
     * 任务运行中：弹窗确认。
     * 否则：结束 batch 并关闭页面。
     */
    fun onBackRequested() {
        // Confirmation is asked only while the status is Running; during Cancelling or Idle the
        // batch ends immediately.
        if (getRunner().runnerStatusFlow.value == RunnerStatus.Running) {
            logEvent(StringDecoder.decode("", ""))
            val onConfirm = { finishBatch() }
            // A dialog is not shown on an activity that is finishing or already destroyed.
            if (!isFinishing && !isDestroyed) {
                val dialog = BrExitConfirmDialog()
                val args = Bundle()
                args.putString(StringDecoder.decode("", ""), mode.name)
                dialog.arguments = args
                dialog.onConfirm = onConfirm
                DialogManager.showInActivity(this, dialog)
            }
            return
        }
        finishBatch()
    }

    private fun hideLoading() {
        binding.loadingContainer.isVisible = false
    }

    fun startExecution(allowCellular: Boolean) {
        // The pending list is taken once here. The supplier below returns this snapshot, not a
        // fresh filter.
        val pending = filterPending(getRunner().finishInfoFlow.value, getRunner().batchProgressFlow.value)
        showBackupPanel()
        // The runner supplier calls getRunner each time it is invoked.
        helper.start({ pending }, { getRunner() }, allowCellular)
    }

    /** Shows the run's [items] in the list. */
    fun updateUi() {
        adapter.submitData(items)
    }

    /**
     * Each mode maps to one shared runner object.
     */
    internal fun getRunner(): BackupRestoreRunner = when (mode) {
        BRMode.BACKUP -> LocalBackupStrategy
        BRMode.RESTORE -> RestoreRunner.DEFAULT_INSTANCE
    }

    private fun showDialogOrToast() {
        // NoNetworkDialog appears only when no other dialog is current; otherwise a toast carries
        // the same message.
        if (DialogManager.getCurrentDialog() == null) {
            logEvent(StringDecoder.decode("", ""))
            val source = if (mode == BRMode.BACKUP) StringDecoder.decode("", "") else StringDecoder.decode("", "")
            NoNetworkDialog.show(this, source)
            return
        }
        val text = getString(
            if (mode == BRMode.BACKUP) R.string.backup_no_network else R.string.restore_no_network
        )
        ToastCompat.e(true, this, false, text).g()
    }

    private fun showBackupPanel() {
        // The loading panel is shown only in BACKUP mode; restore never shows it from here.
        if (mode == BRMode.BACKUP) {
            binding.loadingContainer.isVisible = true
        }
    }

    /** Leaves the running task from the exit dialog: logs [reason] and ends the batch. */
    fun handleExit(reason: String) {
        // Logs the reason, then ends the batch, opening the result page only if idleHandled is
        // set.
        logEvent(reason)
        finishBatch()
    }

    fun logEvent(action: String) {
        // The event category depends on mode.
        val category = if (mode == BRMode.BACKUP) StringDecoder.decode("", "") else StringDecoder.decode("", "")
        EventLogger.log(category, action)
    }

    override fun onDestroy() {
        super.onDestroy()
        val tag = StringDecoder.decode("", "")
        if (RuntimeProbe.isEnabled()) {
            Logger2.log('D', tag, StringDecoder.decode("", "") + isFinishing + "", null)
        }
        // 两个任务都不在运行时取消通知
        val localRunning = LocalBackupStrategy.runnerStatusFlow.value == RunnerStatus.Running
        val dmRunning = RestoreRunner.runnerStatusFlow.value == RunnerStatus.Running
        // The two notifications are cancelled only when neither the backup runner nor the restore
        // runner is Running.
        if (!localRunning && !dmRunning) {
            NotificationHelper.cancelNotification(this, 20010)
            NotificationHelper.cancelNotification(this, 20011)
        }
    }

    override fun onResume() {
        super.onResume()
        // On every resume, any of these four dialogs that is current gets its flag set and is then
        // dismissed; other dialogs stay.
        val current = DialogManager.getCurrentDialog()
        when (current) {
            is NoNetworkDialog -> { current.actionTaken = true; current.dismissSafely() }
            is StorageLessRecommenderDialog -> { current.dismissHandled = true; current.dismissSafely() }
            is LocalStorageFullDialog -> { current.dismissHandled = true; current.dismissSafely() }
            is UseCellularTipDialog -> { current.hasDismissed = true; current.dismissSafely() }
            else -> {}
        }
    }

    /**
     * Holds a direct reference to the activity. Each failure callback hides the loading panel and
     * sets the matching error title.
     */
    class BackupCallback(private val activity: BRExecutingActivity) :
        BRPreflightCheck.Callback {
        /**
         * Shows the network error title and logs an event.
         */
        override fun onCancelled() {
            activity.hideLoading()
            activity.showNetworkError()
            activity.logEvent(StringDecoder.decode("", ""))
        }

        /**
         * Shows the generic error title without logging.
         */
        override fun onUnreachable() {
            activity.hideLoading()
            activity.showGenericError()
        }

        /**
         * Shows the no-network title and logs an event.
         */
        override fun onNotAvailable() {
            activity.hideLoading()
            activity.showCancelled()
            activity.logEvent(StringDecoder.decode("", ""))
        }

        /**
         * Shows the storage error title and logs an event.
         */
        override fun onInsufficientSpace() {
            activity.hideLoading()
            activity.showStorageError()
            activity.logEvent(StringDecoder.decode("", ""))
        }

        /**
         * Shows the loading panel, which appears only in BACKUP mode.
         */
        override fun onPreflightStarted() {
            activity.showBackupPanel()
        }
    }

    companion object {
        @JvmField
        val EXTRA_MODE: String = StringDecoder.decode("", "")

        @JvmField
        val EXTRA_ITEMS: String = StringDecoder.decode("", "")

        @JvmField
        val EXTRA_COUNT: String = StringDecoder.decode("", "")

        /** 启动时传入的条目，onCreate 读取后清空 */
        var pendingItems: List<Any>? = null

        @JvmStatic
        fun start(context: Context, pendingItems: List<Any>, mode: BRMode, items: ArrayList<out Parcelable>?) {
            // Stored statically because a List<Any> cannot go into the intent; onCreate reads it
            // and clears it.
            BRExecutingActivity.pendingItems = pendingItems
            val intent = Intent(context, BRExecutingActivity::class.java)
                .putExtra(StringDecoder.decode("", ""), mode.name)
            // When items is null, no extra is put, and onCreate falls back to an empty list.
            if (items != null) intent.putParcelableArrayListExtra(StringDecoder.decode("", ""), items)
            context.startActivity(intent)
        }

        /** 过滤已完成的条目，只返回待处理的部分 */
        private fun filterPending(finishInfo: List<Any>, progress: List<ItemProgress>): List<Any> {
            // associate keeps the last phase seen for each id.
            val phaseMap = progress.associate { it.itemId to it.phase }
            return finishInfo.filter { item ->
                val uuid = when (item) {
                    is LocalPlaylist -> item.uuid
                    is CloudPlaylist -> item.uuid
                    is LocalFileItem -> item.song.file.name
                    is CloudFileItem -> item.song.fileName
                    else -> null
                }
                // Failed items stay pending so they are retried, and entries with no id are kept.
                // Example: phases Succeeded, Failed and none give a pending list of the last two.
                uuid == null || phaseMap[uuid] !in listOf(Phase.Succeeded, Phase.Skipped)
            }
        }
    }
}
