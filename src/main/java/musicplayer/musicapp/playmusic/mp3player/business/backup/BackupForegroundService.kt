/*
 * Runs a backup or restore as a foreground service and keeps the process awake while it runs.
 * onCreate takes a partial wake lock and starts two watcher coroutines. Each onStartCommand picks
 * the mode, posts the foreground notification and restarts a notification-updating job; while the
 * app has no started UI, it also starts a looping zero-volume MediaPlayer. The fields mode,
 * startId and stopping are shared by these entry points and stopService, and the stopping flag
 * makes teardown run once. Player start and stop go through a single-thread executor, and
 * onDestroy queues the stop before shutting that executor down.
 */
package musicplayer.musicapp.playmusic.mp3player.business.backup

import app.backup3.BackupWatcherJob
import app.backup3.NotificationUpdater
import app.backup3.ServiceLifecycleObserver
import app.backup3.ServiceThreadFactory
import app.backup3.StopWatcher
import android.content.pm.ServiceInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import text.StringBuilders
import app.coroutines.CoroutineLauncher
import app.model2.ActivityStack
import app.notification2.BackupNotifications
import runtime.probe.Logger2
import runtime.probe.RuntimeProbe
import strings.StringDecoder
import text.MessageFormatter

import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.os.Build
import android.os.IBinder
import android.os.PowerManager

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

import dev.android.player.business.backup.model.BRMode
import dev.android.player.business.backup.model.BatchProgress

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BRExecutingActivity

class BackupForegroundService : Service() {

    /**
     * SupervisorJob keeps one failed child from cancelling the others; scope.cancel in onDestroy
     * ends them all.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * One thread means player tasks from submitTask run one at a time, in the order they were
     * submitted.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor(ServiceThreadFactory())
    private var wakeLock: PowerManager.WakeLock? = null
    private var player: MediaPlayer? = null
    private var runJob: Job? = null
    private var mode: BRMode = BRMode.BACKUP
    private var startId: Int = 0
    @Volatile
    private var stopping = false

    private val lifecycleObserver = ServiceLifecycleObserver(this)


    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        (getSystemService(StringDecoder.decode("", "")) as? PowerManager)?.let { pm ->
            val lock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WAKE_LOCK_TAG).apply {
                // Not reference-counted, so a single release frees the lock however often acquire
                // ran.
                setReferenceCounted(false)
                runCatching {
                    // The timeout is 120 × 60 × 1000 = 7,200,000 ms, so the lock lapses after two
                    // hours even without onDestroy; acquire failures are swallowed.
                    acquire(120L * 60L * 1000L)
                }
            }
            wakeLock = lock
        }

        // lifecycle
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
        CoroutineLauncher.launch(scope, null, null, { StopWatcher(this@BackupForegroundService).run() }, 3)
        CoroutineLauncher.launch(scope, null, null, { BackupWatcherJob(this@BackupForegroundService) }, 3)
    }

    override fun onDestroy() {
        // Cancelling first stops the watchers and notification job before the player and lock are
        // let go.
        scope.cancel()
        runCatching { ProcessLifecycleOwner.get().lifecycle.removeObserver(lifecycleObserver) }
        // The stop is queued before shutdown, and shutdown still runs tasks already queued, so the
        // player is released on the executor thread.
        submitTask { stopSilentPlayback() }
        executor.shutdown()
        wakeLock?.let {
            if (it.isHeld) {
                runCatching { it.release() }
            }
        }
        wakeLock = null
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Saved for stopSelf(startId), which stops the service only if no newer start request has
        // arrived since.
        this.startId = startId
        // Cleared so a new start after an earlier stopService can post its notification and run
        // again.
        stopping = false

        // An extra holding a valid BRMode name is used as is; a missing or unknown name makes
        // valueOf fail, and the mode then falls back to RESTORE while the restore runner is
        // Running, else BACKUP.
        mode = intent?.getStringExtra(EXTRA_MODE)?.let { s -> runCatching { BRMode.valueOf(s) }.getOrNull() }
            ?: when {
                RestoreRunner.DEFAULT_INSTANCE.runnerStatusFlow.value == RunnerStatus.Running -> BRMode.RESTORE
                else -> BRMode.BACKUP
            }

        val initialProgress = intent?.getIntExtra(EXTRA_PROGRESS, 0) ?: 0
        val notifId = BackupNotifications.idFor(mode)

        // started is true only if the notification was built and the service went foreground; any
        // failure is logged and the service is stopped.
        val started = runCatching {
            val notification = BackupNotifications.buildNotification(
                this,
                mode,
                0,
                initialProgress
            )
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt >= 34) {
                startForeground(notifId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
            } else if (sdkInt >= 29) {
                startForeground(notifId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
            } else {
                startForeground(notifId, notification)
            }
            BackupNotifications.cancelAllExcept(this, notifId)
        }.onFailure { e ->
            if (RuntimeProbe.isAvailable()) {
                Logger2.log(
                    'E',
                    TAG,
                    StringDecoder.decode("", "") + e.message,
                    e
                )
            }
            stopService()
        }.isSuccess
        // Both return paths use START_NOT_STICKY, so the system does not recreate the service
        // after killing it.
        if (!started) return Service.START_NOT_STICKY

        if (!stopping) {
            val effectiveMode = mode
            // Cancelling the previous job keeps a single updater when start commands repeat.
            runJob?.cancel(null)
            runJob = CoroutineLauncher.launch(scope, null, null, { NotificationUpdater(this, this@BackupForegroundService, effectiveMode).run() }, 3)
            // The silent player starts only when the process lifecycle is below STARTED.
            if (!ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                submitTask { startSilentPlayback() }
            }
        }
        return Service.START_NOT_STICKY
    }

    /**
     * System callback for when the foreground service's time limit runs out; both runners are
     * cancelled before the service stops.
     */
    override fun onTimeout(startId: Int, type: Int) {
        if (RuntimeProbe.isAvailable()) {
            val builder = StringBuilder()
            StringBuilders.appendNumber(type, "", "", builder)
            Logger2.log(
                'W',
                TAG,
                MessageFormatter.build("", "", builder),
                null
            )
        }
        LocalBackupStrategy.cancel()
        RestoreRunner.DEFAULT_INSTANCE.cancel()
        stopService()
    }

    fun stopService() {
        // Repeat calls return here until the next onStartCommand clears the flag.
        if (stopping) return
        stopping = true
        runJob?.cancel(null)
        runJob = null
        val runner = when (mode) {
            BRMode.BACKUP -> LocalBackupStrategy
            BRMode.RESTORE -> RestoreRunner.DEFAULT_INSTANCE
        }
        // The cast assumes the runner's current progress value is a BatchProgress.
        val state = (runner.itemProgressFlow.value as BatchProgress)
        // Keep the notification when items failed and the progress screen is still shown
        val removePolicy =
            if (state.failed != 0 && ActivityStack.getInstance().topActivity.let { it is BRExecutingActivity && !it.isFinishing }) {
                // For example, failed = 2 with an unfinished BRExecutingActivity on top gives
                // DETACH, leaving the notification posted; failed = 0 gives REMOVE.
                STOP_FOREGROUND_DETACH
            } else {
                STOP_FOREGROUND_REMOVE
            }
        runCatching { stopForeground(removePolicy) }
        stopSelf(startId)
    }

    fun submitTask(block: () -> Any?) {
        // If execute throws, for example after executor shutdown, the task is dropped silently.
        runCatching { executor.execute { block() } }
    }

    fun startSilentPlayback() {
        // Skips creating a second player while one is held.
        if (player != null) return
        runCatching {
            // raw audio resource, looped at zero volume
            val mp = MediaPlayer.create(this, 2131886080) ?: return
            mp.isLooping = true
            mp.setVolume(0f, 0f)
            mp.start()
            player = mp
        }.onFailure { t ->
            if (RuntimeProbe.isAvailable()) {
                Logger2.log(
                    'W',
                    TAG,
                    StringDecoder.decode(
                        "",
                        ""
                    )+ t.message, null
                )
            }
        }
    }

    fun stopSilentPlayback() {
        // Errors from stop or release are swallowed, and the field is cleared either way.
        player?.runCatching {
            if (isPlaying) stop()
            release()
        }
        player = null
    }

    companion object {
        @JvmField
        val TAG =  StringDecoder.decode("", "")
        @JvmField
        val EXTRA_MODE =  StringDecoder.decode("", "")
        @JvmField
        val EXTRA_PROGRESS =  StringDecoder.decode(
            "",
            ""
        )
        @JvmField
        val WAKE_LOCK_TAG =  StringDecoder.decode("", "")
    }
}
