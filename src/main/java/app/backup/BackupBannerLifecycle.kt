/*
 * Shows a backup progress banner in activities and starts one automatic backup. Construction wires
 * up process-wide hooks: a running-backup check for the sync service, a silent Drive
 * re-authorization, an account listener and a network callback. It then launches the auto backup
 * and reattaches to any runner already running. Backup state events arrive on the main thread and
 * become tip text or result dialogs in BackupErrorDisplay. The lifecycle callbacks then collect
 * BackupErrorDisplay.tips in each eligible activity and add, update or remove one tagged banner
 * view in its decor view.
 */
package app.backup

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.model2.ActivityStack as ActivityTracker
import app.backup.helpers.BackupErrorDisplay
import app.backup.event.BackupEvent as BackupProgress
import app.backup.ui.BackupTipsView
import app.AppContextHolder
import app.backup3.GoogleDriveManager
import logging.Logger as DebugLog
import logging.Logger as LogWriter
import plugins.ErrorReporter
import strings.StringDecoder
import app.ui.ActivityHelper
import app.prefs.NetworkMonitor
import app.prefs.NetworkTypeTracker
import app.prefs.ScreenUtils
import com.google.android.gms.auth.api.identity.AuthorizationRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.tasks.TaskExecutors
import dev.android.player.business.backup.model.BRMode
import dev.android.player.framework.data.model.BackupSettings
import dev.android.player.framework.storage.sync.MusicSyncService
import dev.rotech.common.core.activity.PolicyActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import musicplayer.musicapp.playmusic.mp3player.AppLifecycleCoroutineScope
import musicplayer.musicapp.playmusic.mp3player.business.backup.BackupRunner
import musicplayer.musicapp.playmusic.mp3player.business.backup.CloudSyncManager
import musicplayer.musicapp.playmusic.mp3player.business.backup.LocalBackupStrategy
import musicplayer.musicapp.playmusic.mp3player.business.backup.RestoreRunner
import musicplayer.musicapp.playmusic.mp3player.business.backup.RunnerStatus
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BRActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BRExecutingActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BRResultActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BackupSelectorActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.RestoreSelectorActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.model.BackupMode
import musicplayer.musicapp.playmusic.mp3player.ui.backup.model.BackupStorageType
import musicplayer.musicapp.playmusic.mp3player.ui.main.MainActivity as MainScreen
import musicplayer.musicapp.playmusic.mp3player.ui.settings.SettingsActivity
import musicplayer.musicapp.playmusic.mp3player.ui.splash.SplashActivity

/**
 * Activity callbacks that keep the banner in step with each activity's lifecycle; the init block
 * does all startup work once per instance.
 */
class BackupBannerLifecycle : Application.ActivityLifecycleCallbacks {
    private val TAG = StringDecoder.i("", "")
    val logTag: String get() = TAG
    private val BANNER_TAG = StringDecoder.i("", "")
    val errorDisplay = BackupErrorDisplay
    /**
     * Guard so startAutoBackup does its work at most once for this instance, even if called again.
     */
    private var initialized = false
    /**
     * A SupervisorJob lets each launched child fail without cancelling its siblings; work runs on
     * the main thread unless a child switches dispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    init {
        // The lambda is evaluated on each call, so the sync service sees the current runner
        // status, true while either runner reports Running.
        MusicSyncService.isBackupRunning = { findRunningBackup() != null }
        if (GoogleDriveManager.isSignedIn) {
            val app = AppContextHolder.application
            // No-op callback handed to GoogleDriveManager after a successful authorization.
            val onAuthorized: () -> Unit = {}
            // Silently refresh the Drive authorization unless one is already in progress
            if (GoogleDriveManager.isSignedIn && !GoogleDriveManager.isAuthorizing) {
                val request = AuthorizationRequest.builder()
                    .setRequestedScopes(GoogleDriveManager.scopes)
                    .build()
                StringDecoder.i("", "")
                // On success the result goes to GoogleDriveManager.onAuthorizationResult; failures
                // are delivered on the main thread and ignored.
                Identity.getAuthorizationClient(app).authorize(request)
                    .addOnSuccessListener { result ->
                        GoogleDriveManager.onAuthorizationResult(app, result, onAuthorized)
                    }
                    .addOnFailureListener(TaskExecutors.MAIN_THREAD) { }
            }
        }

        val appContext: Context = AppContextHolder.application
        // compareAndSet makes the listener registration happen once per process, even when more
        // than one instance is built; a later instance only writes a debug line.
        if (!CloudSyncManager.initialized.compareAndSet(false, true)) {
            if (DebugLog.isEnabled()) {
                LogWriter.write('D', CloudSyncManager.TAG, StringDecoder.i("", ""), null)
            }
        } else {
            // Each time the Drive account listeners fire, this listener syncs cloud data using the
            // application context.
            val accountListener: () -> Unit = { CloudSyncManager.sync(appContext) }
            val listeners = GoogleDriveManager.listeners
            // The listener list is shared with GoogleDriveManager, so the check and the add are
            // done together under its lock.
            synchronized(listeners) {
                if (!listeners.contains(accountListener)) {
                    listeners.add(accountListener)
                }
            }
            if (DebugLog.isEnabled()) {
                LogWriter.write('D', CloudSyncManager.TAG, StringDecoder.i("", ""), null)
            }
        }

        StringDecoder.i("", "")
        // Same once-per-process guard for the network callback; the flag stays set whatever
        // happens below.
        if (NetworkMonitor.registered.compareAndSet(false, true)) {
            // A failed lookup or cast yields null, and then no callback is registered.
            val cm = appContext.applicationContext.getSystemService(StringDecoder.i("", "")) as? ConnectivityManager
            if (cm == null) {
                StringDecoder.i("", "")
            } else {
                NetworkMonitor.connectivityManager = cm
                val b = NetworkTypeTracker()
                try {
                    // The request matches networks with internet capability over either Wi-Fi or
                    // cellular transport.
                    cm.registerNetworkCallback(NetworkRequest.Builder()
                            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                            .build(),b)
                    // Reads the current network state right after registering so the monitor holds
                    // a value before the first callback arrives.
                    NetworkMonitor.refreshFromManager(cm)
                } catch (e: SecurityException) {
                    StringDecoder.i("", "")
                } catch (e: RuntimeException) {
                    StringDecoder.i("", "")
                }
            }
        }

        // The three launches run independently on the main scope; none waits for another.
        scope.launch {
            startAutoBackup()
        }
        // If the local backup runner is already Running when this object is built, its events are
        // forwarded again. collectBackupState never returns normally, so this coroutine lasts
        // until the scope is cancelled.
        scope.launch {
            coroutineScope {
                val runner = LocalBackupStrategy
                if (findRunningBackup() === runner) {
                    collectBackupState(runner, AppContextHolder.application, runner.brMode)
                }
            }
        }
        scope.launch {
            coroutineScope {
                // Same reattachment for the default restore runner; at most one of the two checks
                // can match, because findRunningBackup returns one runner.
                val runner = RestoreRunner.DEFAULT_INSTANCE
                if (findRunningBackup() === runner) {
                    collectBackupState(runner, AppContextHolder.application, runner.brMode)
                }
            }
        }

        // Each emission is a triple of mode, progress event and storage type, observed on the main
        // thread.
        BackupEvents.getStateFlowable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ triple ->
                StringDecoder.i("", "")
                val mode: BackupMode = triple.first
                val state: BackupProgress = triple.second
                val storageType: BackupStorageType = triple.third
                System.currentTimeMillis()
                // With no top activity there is no context for strings, so the event is dropped.
                val context = ActivityTracker.getInstance().topActivity
                if (context != null) {
                    when (state) {
                        is BackupProgress.BackupStartEvent -> {
                            val text = context.getString(2131952545)
                            // A start marks the display unfinished and sets the shared tip text.
                            errorDisplay.isFinished = false
                            errorDisplay.tipsState.value = text
                        }
                        is BackupProgress.BackupEndEvent.Success -> {
                            // Remote storage takes precedence over the global flag; for example, a
                            // remote global backup gets the first string and a local non-global
                            // backup gets the last one.
                            val text = context.getString(
                                if (storageType.isBackupToRemote) 2131952541
                                else if (mode.isGlobalBackup) 2131952542 else 2131952476
                            )
                            val event = BackupErrorDisplay.Result.Success(null, text)
                            errorDisplay.showResult(event)
                        }
                        is BackupProgress.BackupEndEvent.Error -> {
                            val error = state.error
                            // Title and message follow the same precedence as the success text:
                            // remote first, then global, then the rest.
                            val titleRes = if (storageType.isBackupToRemote) 2131951878
                                else if (mode.isGlobalBackup) 2131952124 else 2131952475
                            val messageRes = if (storageType.isBackupToRemote) 2131951879
                                else if (mode.isGlobalBackup) 2131952125 else 2131952474
                            val title = context.getString(titleRes)
                            val message = context.getString(messageRes)
                            val isPlaylistBackup = mode.isPlaylistBackup
                            // The failure result carries the error, both strings and whether the
                            // mode is a playlist backup.
                            val event = BackupErrorDisplay.Result.Failure(false, error, title, message, true, isPlaylistBackup)
                            errorDisplay.showResult(event)
                        }
                        else -> {}
                    }
                }
            }, ErrorLogObserver)
    }

    /**
     * Error consumer for the state subscription; an error ends the RxJava subscription, after
     * which no further states are shown.
     */
    private object ErrorLogObserver : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            ErrorReporter.log("DXQ=", "7PdnPNkz", e)
        }
    }

    /**
     * The local runner is checked first, so if both report Running the local one is returned.
     */
    fun findRunningBackup(): BackupRunner? {
        return when {
            LocalBackupStrategy.status.value == RunnerStatus.Running -> LocalBackupStrategy
            RestoreRunner.DEFAULT_INSTANCE.status.value == RunnerStatus.Running -> RestoreRunner.DEFAULT_INSTANCE
            else                                                     -> null
        }
    }

    /**
     * Forwards every event from the runner to BackupEventHandler with the given context and mode.
     * The Nothing return type means it only ends by cancellation or an exception.
     */
    suspend fun collectBackupState(
        runner: BackupRunner,
        context: Context,
        brMode: BRMode
    ): Nothing {
        runner.events.collect { event ->
            BackupEventHandler.handle(context, brMode, event)
        }
    }

    /**
     * Clears expired backups on the IO dispatcher, then starts an automatic global backup to all
     * storage types unless a matching job already exists.
     */
    private suspend fun startAutoBackup() {
        if (initialized) return
        initialized = true
        withContext(Dispatchers.IO) {
            AutoBackupCleaner.clearExpiredBackups()
        }
        val settings = BackupSettings().allSelected()
        val mode = BackupMode.AUTO_GLOBAL
        val storageType = BackupStorageType.ALL
        val jobs = BackupManager.jobs
        // A job counts as running when its key contains the mode's text, which every id built
        // below does, since the mode sits between the storage type and a UUID.
        val running = jobs.entries.firstOrNull { entry -> entry.key.contains(mode.toString(), ignoreCase = false) }
        if (running != null) {
            BackupLog.log(BackupManager.TAG, StringDecoder.i("", "") + mode + StringDecoder.i("", ""))
        } else {
            val context = AppContextHolder.application
            // The random UUID keeps ids unique when several jobs share a mode and storage type.
            val id = "$storageType-$mode-${UUID.randomUUID()}"
            val startTime = System.currentTimeMillis()
            mode.isGlobalBackup
            val externalDir = context.externalCacheDir
            val prefix = if (mode.isAutoBackup)
                if (mode.isGlobalBackup) StringDecoder.i("", "") else StringDecoder.i("", "")
            else if (mode.isGlobalBackup) StringDecoder.i("", "") else StringDecoder.i("", "")
            // Second-based timestamps are scaled to milliseconds before formatting
            val formattedTime = if (startTime.toString().length >= 10 && startTime.toString().length <= 13)
                SimpleDateFormat(
                    StringDecoder.i("", ""),
                    Locale.ENGLISH
                ).format(Date(if (startTime.toString().length == 10) 1000 * startTime else startTime))
            else ""
            val name = prefix + formattedTime
            val target = File(externalDir, name)
            // The job runs in the application-wide scope, so it is not tied to any activity. It is
            // stored under its id, and an uncaught exception removes that entry and deletes the
            // target file.
            jobs[id] = AppLifecycleCoroutineScope.instance.launch(
                CoroutineExceptionHandler { _, _ ->
                    jobs.remove(id)
                    target.delete()
                }
            ) {
                BackupManager.runBackup(mode, storageType, context, settings, target, startTime, id)
            }
        }
    }

    /**
     * Only direct children are scanned; the first view of the banner type carrying the banner tag
     * is returned, otherwise null.
     */
    fun findBannerView(group: ViewGroup): BackupTipsView? {
        val childCount = group.childCount
        for (i in 0 until childCount) {
            val child = group.getChildAt(i)
            if (child is BackupTipsView && child.tag == BANNER_TAG) {
                return child
            }
        }
        return null
    }

    /**
     * Activities of the listed types, non-AppCompat activities and ones already finishing get no
     * banner. repeatOnLifecycle collects tips only while the activity is at least STARTED and
     * restarts collection after each restart.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        val compatActivity = activity as? AppCompatActivity
        if (compatActivity != null && !ActivityHelper.isFinishingOrDestroyed(compatActivity)
            && compatActivity !is SplashActivity && compatActivity !is PolicyActivity
            && compatActivity !is SettingsActivity && compatActivity !is BRExecutingActivity
            && compatActivity !is MainScreen
            && compatActivity !is BackupSelectorActivity && compatActivity !is RestoreSelectorActivity
            && compatActivity !is BRActivity && compatActivity !is BRResultActivity
        ) {
            compatActivity.lifecycleScope.launch {
                compatActivity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    BackupErrorDisplay.tips.collect { text ->
                        if (text != null) {
                            val group = compatActivity.window.decorView as? ViewGroup
                            if (group != null) {
                                val banner = findBannerView(group)
                                if (banner != null) {
                                    banner.setTips(text)
                                } else {
                                    val view = BackupTipsView(compatActivity)
                                    // The tag lets findBannerView locate this view later, so
                                    // repeated tips reuse one banner instead of adding duplicates.
                                    view.tag = BANNER_TAG
                                    view.setTips(text)
                                    val params = FrameLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                    )
                                    val statusBarHeight = ScreenUtils.getStatusBarHeight(compatActivity)
                                    // The banner sits below the status bar and toolbar; for
                                    // example, a 24 status bar and a 56 toolbar give a top margin
                                    // of 80.
                                    params.topMargin = ScreenUtils.getToolbarHeight(compatActivity) + statusBarHeight
                                    group.addView(view, params)
                                    StringDecoder.i("", "")
                                }
                            }
                        } else {
                            val group = compatActivity.window.decorView as? ViewGroup
                            if (group != null) {
                                val banner = findBannerView(group)
                                if (banner != null) {
                                    group.removeView(banner)
                                    StringDecoder.i("", "")
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The remaining callbacks are required by the interface and do nothing.
     */
    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        val compatActivity = activity as? AppCompatActivity ?: return
        // Posting defers the lookup until after pending view work, so the banner is raised above
        // any content added in the meantime. Activities without a banner are unaffected because
        // the lookup returns null.
        compatActivity.window.decorView.post {
            (compatActivity.window.decorView as? ViewGroup)?.let { findBannerView(it)?.bringToFront() }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }
}
