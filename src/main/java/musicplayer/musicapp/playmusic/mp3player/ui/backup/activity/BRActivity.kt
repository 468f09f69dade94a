/*
 * Drives a backup and restore screen. It switches between a no-network panel and an account panel,
 * shows Drive storage and restore counts, and turns the operation views on or off while a backup
 * or restore runner is busy. In onCreate it inflates the binding, wires click handlers and starts
 * collectors on the view model, NetworkMonitor and CloudSyncManager flows, and each collector
 * calls the matching update method. The companion's pendingMode is set from the intent in onCreate
 * and consumed in onResume. Every update method reads binding, so none may run before onCreate
 * assigns it.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.activity

import app.backup3.GoogleDriveManager
import app.typeface.SharedHelpers
import android.app.Application
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.WindowManager
import android.widget.toast.ToastCompat
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.model2.ImmersiveActivity
import strings.StringDecoder
import com.google.api.services.drive.model.About
import dev.android.player.business.backup.model.BRMode
import dev.android.player.framework.utils.NetworkType
import format.MessageBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import runtime.probe.RuntimeProbe
import musicplayer.musicapp.playmusic.mp3player.business.backup.CloudSyncManager
import musicplayer.musicapp.playmusic.mp3player.business.backup.LocalBackupStrategy
import musicplayer.musicapp.playmusic.mp3player.business.backup.RestoreRunner
import musicplayer.musicapp.playmusic.mp3player.business.backup.RunnerStatus
import musicplayer.musicapp.playmusic.mp3player.databinding.ActivityBrBinding
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.BackupUpgradeDialog
import musicplayer.musicapp.playmusic.mp3player.ui.backup.model.BRTrackerInfo
import musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel.BRViewModel
import backup.report.BackupSummary
import res.ResourceUtils
import app.backup.RestoreManager
import text.StringBuilders
import bitmaps.ThemeUtils
import app.prefs.AppPreferences
import app.prefs.NetworkMonitor
import app.prefs.NetworkUtils
import app.prefs.ViewEffects
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BRActivity : ImmersiveActivity() {
    /**
     * Assigned in onCreate before any listener or collector exists; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityBrBinding
    @get:JvmName("viewModelValue")
    private val viewModel by viewModels<BRViewModel>()
    /**
     * Holds the loginState collector started by launchRestoreSelector, so repeated taps don't
     * stack a second collector while one is still active.
     */
    private var restoreJob: Job? = null
    /**
     * Read once, lazily, from the launch intent; removing the extra later does not change a value
     * that has already been cached.
     */
    private val autoBackup by lazy { intent.getBooleanExtra(autoBackupExtra, false) }
    private val autoRestore by lazy { intent.getBooleanExtra(autoRestoreExtra, false) }

    /**
     * The isBusy property getter already compiles to a JVM method named isBusy(), so this function
     * needs a different JVM name to avoid a signature clash.
     */
    @JvmName("isBusyNow")
    fun isBusy(): Boolean = isBusy

    /**
     * Reading this has a side effect: the backup-runner case and the final busy case each show a
     * toast. Click handlers therefore read it only once per tap. A global task makes it return
     * true with no toast.
     */
    val isBusy: Boolean
        get() {
            if (RestoreManager.hasGlobalTask()) return true
            if (LocalBackupStrategy.instance.runnerStatusFlow.value != RunnerStatus.Idle) {
                ToastCompat.e(false, this, false, resources.getText(2131951720)).g()
                return true
            }
            // Idle only when there are no running restore tasks and the default restore runner is
            // Idle; anything else falls through to the busy toast.
            if (RestoreManager.runningTasks.isEmpty() &&
                RestoreRunner.DEFAULT_INSTANCE.runnerStatusFlow.value == RunnerStatus.Idle
            ) {
                return false
            }
            ToastCompat.e(false, this, false, resources.getText(2131952546)).g()
            return true
        }

    internal fun isNetworkAvailable(): Boolean {
        // Counts as online when the monitored type is anything but NONE, or when mobile data is
        // reported even though the type is NONE.
        return NetworkMonitor.networkType.value != NetworkType.NONE || NetworkUtils.hasMobileData(this)
    }

    /**
     * If loginState already holds a value, it is reported at once. Otherwise a collector reports
     * each later non-null value for as long as lifecycleScope lives. A null or false state builds
     * a one-entry tracker list and true builds two entries, and the list is then passed to
     * RestoreSelectorActivity.
     */
    fun launchRestoreSelector() {
        val isLoggedIn = viewModel.loginState.value
        if (isLoggedIn != null) {
            showLoginToast(isLoggedIn)
        } else if (restoreJob?.isActive != true) {
            restoreJob = lifecycleScope.launch {
                viewModel.loginState
                    .filterNotNull()
                    .collect {
                        showLoginToast(it)
                    }
            }
        }
        val infoList =
            if (isLoggedIn == true) {
                // 已登录
                arrayListOf(
                    BRTrackerInfo(false, StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                    BRTrackerInfo(false, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                )
            } else {
                // 未登录
                arrayListOf(
                    BRTrackerInfo(false, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                )
            }
        RestoreSelectorActivity.Navigator.start(this, infoList, null)
    }

    /**
     * Logs an event, then runs block at once when GoogleDriveManager.scopeCheckPending is true;
     * otherwise it hands block to GoogleDriveManager.onLogin to run as its callback.
     */
    fun runAfterLogin(block: () -> Unit) {
        SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        if (GoogleDriveManager.scopeCheckPending) {
            block()
            return
        }
        GoogleDriveManager.onLogin(this) {
            block()
        }
    }

    fun getViewModel(): BRViewModel = viewModel

    /** Shows the account or the no-network state, whichever applies now. */
    fun updateUi() = updateLoginState()

    /**
     * Keeps the no-network panel and the login view mutually exclusive. Offline also hides the
     * content and running views, so no operation can be started without a connection.
     */
    private fun updateLoginState() {
        val networkAvailable = isNetworkAvailable()
        binding.noNetworkBinding.root.isGone = networkAvailable
        binding.loginView.isGone = !networkAvailable
        if (networkAvailable) {
            binding.contentLayout.isVisible = true
            updateAccountUi()
            binding.runningView.refresh()
        } else {
            binding.contentLayout.isGone = true
            binding.runningView.isGone = true
        }
    }

    /**
     * The first branch runs when GoogleDriveManager.scopeCheckPending is true. It fills the
     * account panel, reloads status, storage and the account summary, and sets the first view's
     * description. The else branch shows the sign-in group and clears both descriptions.
     */
    fun updateAccountUi() {
        if (GoogleDriveManager.scopeCheckPending) {
            viewModel.refreshStatus()
            viewModel.loadStorage()

            val vm = viewModel
            // Cancels any earlier summary load so that only one loadAccountSummary coroutine
            // writes accountState at a time.
            vm.restoreJob?.cancel(null)
            // The flag is checked again after refreshStatus and loadStorage; when it is false, the
            // account state is cleared to null instead of being loaded.
            if (!GoogleDriveManager.scopeCheckPending) {
                vm.accountState.value = null
            } else {
                vm.restoreJob = vm.viewModelScope.launch { vm.loadAccountSummary() }
            }

            val account = GoogleDriveManager.loadSavedAccount()
            val email = account?.subject ?: ""
            // Falls back from the family name's first letter to the subject's, then to '?'. For
            // example, a null familyName with the subject "amy" gives 'A'.
            val initial = account?.familyName?.firstOrNull()?.uppercaseChar()
                ?: account?.subject?.firstOrNull()?.uppercaseChar()
                ?: '?'
            val loginView = binding.loginView
            val quota = viewModel.quotaState.value
            val loginBinding = loginView.loginBinding
            loginBinding.signInGroup.isGone = true
            loginBinding.contentGroup.isVisible = true
            loginBinding.emailText.text = email
            loginBinding.avatarText.text = initial.toString()
            loginView.updateQuota(quota)
            // Also decides the low-storage warning icon, which updateQuota alone does not touch.
            updateStorage(viewModel.quotaState.value)

            val prefs = AppPreferences.prefs
            // The stored long defaults to 0, and only a positive value produces a description;
            // otherwise the first view's description is cleared.
            val switched = prefs.getLong(StringDecoder.decode("", ""), 0L)
            System.currentTimeMillis()
            val description = if (switched > 0L) {
                val template = getString(2131952884)
                String.format(template, *arrayOfNulls<Any>(1))
            } else {
                null
            }
            binding.firstOperationView.setDescription(description)
        } else {
            // Hides storage and the warning icon with the account content, so a signed-out user
            // sees no leftover quota or warning.
            val loginBinding = binding.loginView.loginBinding
            loginBinding.contentGroup.isGone = true
            loginBinding.signInGroup.isVisible = true
            loginBinding.storageView.isGone = true
            binding.loginView.loginBinding.warningIcon.isGone = true
            binding.firstOperationView.setDescription(null)
            binding.secondOperationView.setDescription(null)
        }
    }

    /**
     * Pushes the quota into the login view only while its content group is visible, then sets the
     * warning icon. A null quota, a missing usage or limit, or a limit of 0 all hide the icon.
     */
    private fun updateStorage(quota: About.StorageQuota?) {
        val loginView = binding.loginView
        if (loginView.loginBinding.contentGroup.isVisible) {
            loginView.updateQuota(quota)
        }
        val usage = quota?.usage
        val limit = quota?.limit
        // warn when less than 80 MiB of Drive storage is left
        val showWarning = usage != null && limit != null &&
                limit > 0L && limit - usage < 83886080L
        binding.loginView.loginBinding.warningIcon.isVisible = showWarning
    }

    /**
     * Writes the restore-count description on the second operation view, but leaves it alone while
     * a sync runs so the syncing label set by the collector stays visible.
     */
    private fun showRestoreCounts(counts: Pair<Int, Int>?) {
        if (!GoogleDriveManager.scopeCheckPending) {
            binding.secondOperationView.setDescription(null)
            return
        }
        if (CloudSyncManager.syncStateFlow.value == CloudSyncManager.SyncState.SYNCING) {
            return
        }
        // A null pair counts as zero and zero, which clears the description.
        val firstCount = counts?.first ?: 0
        val secondCount = counts?.second ?: 0
        if (firstCount == 0 && secondCount == 0) {
            binding.secondOperationView.setDescription(null)
            return
        }
        // Resource choice is by count: exactly 1 picks the singular string and any other count
        // picks the plural one.
        val secondText = getString(if (secondCount == 1) 2131951807 else 2131951808, secondCount)
        val firstText = getString(if (firstCount == 1) 2131951811 else 2131951813, firstCount)
        // Both counts positive use the two-argument template. Otherwise only the nonzero text goes
        // into the single-argument template. For example, (0, 2) formats secondText with the
        // plural resource and uses that alone.
        val text = if (secondCount > 0 && firstCount > 0)
            getString(2131951763, secondText, firstText)
        else if (secondCount > 0)
            getString(2131951762, secondText)
        else
            getString(2131951762, firstText)
        binding.secondOperationView.setDescription(text)
    }

    private fun updateRunningState() {
        // Busy means either runner is not Idle or RestoreManager reports a global task; the
        // global-task check is skipped when a runner is already active.
        val restoreRunning = RestoreRunner.DEFAULT_INSTANCE.runnerStatusFlow.value != RunnerStatus.Idle
        val backupRunning = LocalBackupStrategy.instance.runnerStatusFlow.value != RunnerStatus.Idle
        val busy = if (!restoreRunning && !backupRunning) {
            RestoreManager.hasGlobalTask()
        } else {
            true
        }
        // keep the screen on while a task runs
        if (busy) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        // Disables all three operation views together, so no new backup or restore can start while
        // one is running.
        binding.firstOperationView.isEnabled = !busy
        binding.secondOperationView.isEnabled = !busy
        binding.localRestoreView.isEnabled = !busy
        // Alpha goes back to full only when both runners are idle and restore is not locked; in
        // any other case it is left as it was.
        if (!restoreRunning && !backupRunning && !RestoreManager.isRestoreLocked()) {
            binding.localRestoreView.alpha = 1.0f
        }
        // A global task dims the whole content area to 40%, and the return keeps it from being
        // reset to full below.
        if (RestoreManager.hasGlobalTask()) {
            binding.contentLayout.alpha = 0.4f
            return
        }
        binding.contentLayout.alpha = 1.0f
    }

    /** Shows the running state again (see [updateRunningState]); the name ActionInvoker calls. */
    fun updateBackupState() = updateRunningState()

    /**
     * Loads the two backup counts on the IO dispatcher and logs bucket events at most once per
     * date-and-account key. The key "date|email" is saved in preferences, and a matching saved key
     * skips the events. A null or blank subject logs nothing but a debug line.
     */
    private suspend fun logDailyBackupSummary() {
        // The first count is bucketed with songBucketLabel and the second with
        // playlistBucketLabel.
        val (firstCount, secondCount) = withContext(Dispatchers.IO) { viewModel.loadBackupCounts() }
        val tag = BackupSummary.TAG
        val email = GoogleDriveManager.loadSavedAccount()?.subject
        if (email != null && !email.isBlank()) {
            val today = SimpleDateFormat(StringDecoder.decode("", ""), Locale.US).format(Date())
            val key = "$today|$email"
            val prefs = AppPreferences.prefs
            val saved = prefs.getString(StringDecoder.decode("", ""), "")
                ?: throw NullPointerException(StringDecoder.decode("", ""))
            if (saved == key) {
                if (RuntimeProbe.isEnabled()) {
                    Logger.log('D', tag, StringDecoder.decode("", ""), null)
                }
            } else {
                SharedHelpers.logEvent(StringDecoder.decode("", ""), BackupSummary.songBucketLabel(firstCount))
                SharedHelpers.logEvent(StringDecoder.decode("", ""), BackupSummary.playlistBucketLabel(secondCount))
                // The key is saved only after both events are logged, so the next DONE sync on the
                // same day for the same account takes the skip branch.
                prefs.edit()
                    .putString(StringDecoder.decode("", ""), key)
                    .apply()
                if (RuntimeProbe.isEnabled()) {
                    val sb = StringBuilder()
                    StringBuilders.appendNumber(firstCount, "", "", sb)
                    StringBuilders.appendNumber(secondCount, "", "", sb)
                    val message = MessageBuilder.finish("GWsheT0=", "", key, sb)
                    Logger.log('D', tag, message, null)
                }
            }
        } else {
            if (RuntimeProbe.isEnabled()) {
                Logger.log('D', tag, StringDecoder.decode("", ""), null)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBrBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // BRMode.valueOf throws IllegalArgumentException for an unknown name; runCatching turns
        // that into null. The extra is then removed so later reads of this intent don't see it.
        intent.getStringExtra(modeExtra)?.let {
            pendingMode = runCatching {
                BRMode.valueOf(it)
            }.getOrNull()
            intent.removeExtra(modeExtra)
        }
        // Pads the toolbar top by the status-bar inset, then consumes the insets so child views
        // receive none.
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.toolbar
        ) { view, windowInsets ->
            val t = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            view.setPaddingRelative(
                view.paddingStart,
                t.top,
                view.paddingEnd,
                view.paddingBottom
            )
            WindowInsetsCompat.CONSUMED
        }
        // Rounds the top corners of the first operation view and the bottom corners of the second
        // with the same dimension resource.
        ViewEffects.setCornerRadii(
            binding.firstOperationView,
            topLeft = ResourceUtils.getDimension(this, 2131165449),
            topRight = ResourceUtils.getDimension(this, 2131165449)
        )
        ViewEffects.setCornerRadii(
            binding.secondOperationView,
            bottomLeft = ResourceUtils.getDimension(this, 2131165449),
            bottomRight = ResourceUtils.getDimension(this, 2131165449)
        )
        binding.toolbar.inflateMenu(2131689474)
        binding.toolbar.setOnMenuItemClickListener {
            onOptionsItemSelected(it)
        }
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        binding.loginView.setOnSignInClicked {
            // Re-evaluates the panels from the login callback so the account content replaces the
            // sign-in group once login completes.
            GoogleDriveManager.onLogin(this) {
                updateLoginState()
            }
        }
        binding.loginView.setOnSignOutClicked {
            GoogleDriveManager.signOut(this)
        }
        // Debounced clicks ignore repeats within 800 ms. A busy state shows its toast and starts
        // nothing.
        ViewEffects.setOnDebouncedClickListener(binding.firstOperationView, 800L) {
            if (!isBusy) runAfterLogin { BackupSelectorActivity.start(this, null) }
        }
        ViewEffects.setOnDebouncedClickListener(binding.secondOperationView, 800L) {
            if (!isBusy) runAfterLogin { launchRestoreSelector() }
        }
        ViewEffects.setOnDebouncedClickListener(binding.localRestoreView, 800L) {
            // Local restore skips runAfterLogin, so it can open the selector without a Drive
            // login.
            if (!isBusy) launchRestoreSelector()
        }
        ViewEffects.setOnDebouncedClickListener(binding.noNetworkBinding.retryButton, 800L) {
            updateLoginState()
        }
        binding.runningView.setOnStopClicked {
            RestoreManager.stop()
        }
        // Running and idle callbacks both recompute busy state, keeping the screen-on flag and
        // enabled views in step with the runners.
        binding.runningView.setOnRunning {
            updateRunningState()
        }
        binding.runningView.setOnIdle {
            updateRunningState()
        }
        binding.localRestoreView.setOnStateChanged {
            updateRunningState()
        }

        // These collectors run only while the activity is at least STARTED; they are cancelled on
        // stop and launched again on the next start.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.restoreCounts.collect {
                        showRestoreCounts(it)
                    }
                }
                launch {
                    viewModel.quotaState.collect {
                        updateStorage(it)
                    }
                }
                launch {
                    // Starts as null so the first emission never logs; the event fires only on a
                    // true-to-false change in availability.
                    var wasAvailable: Boolean? = null
                    NetworkMonitor.networkType.collect {
                        val available = isNetworkAvailable()
                        if (wasAvailable == true && !available) {
                            SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        }
                        wasAvailable = available
                        updateLoginState()
                    }
                }
                launch {
                    // While syncing, a rotating icon and a sync label replace the counts. On any
                    // other state the animation stops and showRestoreCounts runs again, because it
                    // skipped its updates during the sync.
                    CloudSyncManager.syncStateFlow.collect { state ->
                        if (state == CloudSyncManager.SyncState.SYNCING) {
                            val operationBinding = binding.secondOperationView.operationBinding
                            operationBinding.syncIcon.isVisible = true
                            ViewEffects.animateRotation(operationBinding.syncIcon, true, 800L)
                            binding.secondOperationView.setDescription(getString(2131952120))
                        } else {
                            val operationBinding = binding.secondOperationView.operationBinding
                            ViewEffects.animateRotation(operationBinding.syncIcon, false, 500L)
                            operationBinding.syncIcon.isGone = true
                            showRestoreCounts(viewModel.restoreCounts.value)
                        }
                    }
                }
            }
        }
        // Unlike the STARTED block, this collector and the next one live for the whole
        // lifecycleScope, including while the activity is stopped.
        lifecycleScope.launch {
            viewModel.loginState
                .filterNotNull()
                .collect {
                    showLoginToast(it)
                }
        }
        // Every DONE emission calls logDailyBackupSummary; the saved per-day key keeps repeated
        // DONE states from logging the events twice.
        lifecycleScope.launch {
            CloudSyncManager.syncStateFlow
                .filter { it == CloudSyncManager.SyncState.DONE }
                .collect {
                    logDailyBackupSummary()
                }
        }

        // A sync starts only when a Drive service exists and none is already syncing. The state is
        // set to SYNCING before the job is launched, so a second check in the meantime sees it as
        // running.
        val application = viewModel.getApplication<Application>()
        if (GoogleDriveManager.driveService == null) {
            if (RuntimeProbe.isEnabled()) {
                Logger.log('D', CloudSyncManager.TAG, StringDecoder.decode("", ""), null)
            }
        } else if (CloudSyncManager.syncState.value == CloudSyncManager.SyncState.SYNCING) {
            if (RuntimeProbe.isEnabled()) {
                Logger.log('D', CloudSyncManager.TAG, StringDecoder.decode("", ""), null)
            }
        } else {
            val reason = StringDecoder.decode("", "")
            CloudSyncManager.syncState.value = CloudSyncManager.SyncState.SYNCING
            CloudSyncManager.syncJob = CloudSyncManager.scope.launch {
                CloudSyncManager.performSync(application, reason)
            }
        }

        // At most one branch runs: auto backup wins over auto restore, and the upgrade dialog
        // appears only when neither was requested.
        if (autoBackup) {
            runAfterLogin { BackupSelectorActivity.start(this, null) }
            intent.removeExtra(autoBackupExtra)
        } else if (autoRestore) {
            runAfterLogin { launchRestoreSelector() }
            intent.removeExtra(autoRestoreExtra)
        } else if (BackupUpgradeDialog.shouldShowUpgrade()) {
            BackupUpgradeDialog.show(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume so that network or login changes made on other screens show up
        // here.
        updateLoginState()
        // The mode is consumed only when scopeCheckPending is true; otherwise it stays set for a
        // later resume. BACKUP flashes the first view and RESTORE the second.
        pendingMode?.let { mode ->
            if (GoogleDriveManager.scopeCheckPending) {
                pendingMode = null
                val target = when (mode) {
                    BRMode.BACKUP -> binding.firstOperationView
                    BRMode.RESTORE -> binding.secondOperationView
                }
                ViewEffects.flashBackgroundColor(target, ThemeUtils.getDefaultThemeColor(this))
            }
        }
        val connectivityManager =
            applicationContext.getSystemService(StringDecoder.decode("", "")) as ConnectivityManager
        // Starts a sync only when the active network reports itself connected; otherwise it logs
        // an event and skips the sync.
        if (connectivityManager.activeNetworkInfo?.isConnected == true) {
            CloudSyncManager.startSync(application)
        } else {
            SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        // The upgrade dialog can also appear on resume, but only when scopeCheckPending is true.
        if (GoogleDriveManager.scopeCheckPending && BackupUpgradeDialog.shouldShowUpgrade()) {
            BackupUpgradeDialog.show(this)
        }
    }

    companion object {
        @Volatile
        @JvmField
        var pendingMode: BRMode? = null

        /**
         * Intent extra keys, each decoded once when the companion object is initialised.
         */
        @JvmField
        val signInExtra: String = StringDecoder.decode("", "")

        @JvmField
        val autoBackupExtra: String = StringDecoder.decode("", "")

        @JvmField
        val autoRestoreExtra: String = StringDecoder.decode("", "")

        @JvmField
        val syncExtra: String = StringDecoder.decode("", "")

        @JvmField
        val sourceExtra: String = StringDecoder.decode("", "")

        @JvmField
        val modeExtra: String = StringDecoder.decode("", "")

        @JvmField
        val EXTRA_TRACKER_INFO: String = StringDecoder.decode("", "")

        /**
         * Passes an event name and one of two values, chosen by isLoggedIn, to
         * SharedHelpers.logEvent.
         */
        @JvmStatic
        fun showLoginToast(isLoggedIn: Boolean) {
            val eventName = StringDecoder.decode("", "")
            SharedHelpers.logEvent(
                eventName,
                if (isLoggedIn) StringDecoder.decode("", "") else StringDecoder.decode("", "")
            )
        }
    }
}
