/*
 * Runs the checks that must pass before a backup or restore may begin, and starts the work only
 * when all of them pass. A run reports its start, may open a fresh log file, then hands off to
 * runInternal. That method stops if the activity is going away and shows a dialog when there is no
 * network. Unless cellular use was already allowed, it asks before using a link without Wi-Fi. It
 * then estimates the needed bytes off the main thread and checks cloud space for BACKUP or local
 * space for RESTORE; each failed step notifies the optional Callback, shows its dialog or toast
 * and stops.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.helpers

import android.app.Activity
import android.app.Application
import androidx.lifecycle.LifecycleCoroutineScope
import app.AppContextHolder
import app.backup.helpers.LocalSpaceCheck
import app.bootstrap.CallbackHelper
import app.cache.CommonUtils
import app.dispatch.HashTask
import app.prefs.NetworkMonitor
import app.prefs.NetworkUtils
import app.ui.clicks.StorageLessRecommenderDialog
import dev.android.player.business.backup.model.BRMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import text.MessageFormatter
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.util.Date
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.CloudStorageLessRecommenderDialog as CloudStorageLessDialog
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.NoNetworkDialog
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.UseCellularTipDialog

/**
 * The activity hosts every dialog and is checked for finishing or destroyed state. lifecycleScope
 * owns the coroutine that runs the space checks. mode picks the messages and which space check
 * runs. callback may be null: the checks still run but no event is reported.
 */
class BRPreflightCheck(
    private val activity: Activity,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val mode: BRMode,
    private val callback: Callback?
) {

    companion object {
        /**
         * TAG labels the debug log entries of the early checks; the coroutine steps log under
         * their own per-step tags.
         */
        private val TAG = strings.StringDecoder.decode("", "")
    }

    /**
     * Every member has a default body, so an implementer overrides only the events it needs.
     * onPreflightStarted is called at the start of every run, and each failure hook is called just
     * before its dialog or toast.
     */
    interface Callback {
        fun onNotAvailable() {}
        fun onUnreachable() {}
        fun onInsufficientSpace() {}
        fun onCellularAllowed() {}
        fun onCancelled() {}
        fun onPreflightStarted() {}

        /** The bytes the work of a plain [start] needs. */
        fun estimateBytes(): Long = 0L

        /** The checks of a plain [start] passed: the work may begin. */
        fun onPassed() {}
    }

    /** Runs the checks for the callback's work; [Callback.onPassed] hears when it may begin. */
    fun start() {
        // With a null callback the estimate is 0 bytes and nothing is told on success; passing
        // false means a link without Wi-Fi still brings up the cellular prompt.
        run({ callback?.estimateBytes() ?: 0L }, { callback?.onPassed() }, false)
    }

    /** Runs the checks for the [pending] items, then hands them to the runner. */
    fun start(pending: () -> List<Any>, runner: () -> musicplayer.musicapp.playmusic.mp3player.business.backup.BackupRunner, allowCellular: Boolean) {
        // pending is called inside the estimate and again when the runner starts, so the list is
        // read at each of those points. allowCellular set to true skips the cellular prompt.
        run({ BRBytesEstimator.estimate(pending()) }, { runner().start(pending(), emptyList()) }, allowCellular)
    }

    /**
     * Shared entry for both start overloads: it reports the start, may create a log file, then
     * passes the same arguments to runInternal.
     */
    fun run(estimateSpace: () -> Long, onDone: () -> Unit, allowWithoutPopup: Boolean) {
        callback?.onPreflightStarted()
        runtime.probe.Logger2.logger.let { logger ->
            synchronized(logger) {
                if (runtime.probe.RuntimeProbe.isAvailable() && runtime.probe.Logger2.currentFile == null) {
                    // Any throwable here, such as from an unwritable directory, is caught, so a
                    // logging problem does not stop the checks that follow.
                    runCatching {
                        val logDir = runtime.probe.Logger2.logDirectory()
                        if (logDir != null) {
                            runtime.probe.Logger2.prepareDirectory(logDir)
                            val now = System.currentTimeMillis()
                            // The file name is the mode's base name, an underscore, the formatted
                            // start time and a suffix.
                            val baseName = when (mode) {
                                BRMode.BACKUP -> strings.StringDecoder.decode("", "")
                                BRMode.RESTORE -> strings.StringDecoder.decode("", "")
                            }
                            val timePart = runtime.probe.Logger2.fileNameFormat.format(Date(now))
                            val logName = strings.StringDecoder.decode("", "")
                            val logFile = File(logDir, "${baseName}_$timePart$logName")
                            // Opening with append set to false truncates any file of the same
                            // name; use closes the writer even if an append throws.
                            val writer = BufferedWriter(FileWriter(logFile, false))
                            writer.use {
                                val startTag = strings.StringDecoder.decode("", "")
                                val endTag = strings.StringDecoder.decode("", "")
                                val timeStr = runtime.probe.Logger2.timeFormat.format(Date(now))
                                val closeTag = strings.StringDecoder.decode("", "")
                                it.append("$startTag${mode.name}$endTag$timeStr$closeTag").append('\n')
                                it.append(runtime.probe.Logger2.header).append('\n')
                            }
                            runtime.probe.Logger2.lastFile = logFile
                        }
                    }.onFailure {
                        strings.StringDecoder.decode("", "")
                    }
                }
            }
        }
        runInternal(estimateSpace, onDone, allowWithoutPopup)
    }

    /**
     * Runs the checks proper. The cellular dialog may call it again with allowWithoutPopup set to
     * true, so the activity and network checks are repeated on that second pass.
     */
    fun runInternal(estimateSpace: () -> Long, onDone: () -> Unit, allowWithoutPopup: Boolean) {
        // A finishing or destroyed activity cannot host the dialogs, so the run ends with only a
        // debug log and no callback.
        if (activity.isFinishing || activity.isDestroyed) {
            if (runtime.probe.RuntimeProbe.isAvailable()) {
                val msg = strings.StringDecoder.decode("", "") +
                    mode
                runtime.probe.Logger2.logger.log('D', TAG, msg, null)
            }
            return
        }

        // Connectivity is read once and this value decides the offline branch below.
        val hasNetwork = NetworkUtils.isNetworkConnected(activity)
        if (runtime.probe.RuntimeProbe.isAvailable()) {
            val msg = strings.StringDecoder.decode("", "") +
                mode +
                strings.StringDecoder.decode("", "") +
                allowWithoutPopup +
                strings.StringDecoder.decode("", "") +
                hasNetwork +
                strings.StringDecoder.decode("", "") +
                NetworkUtils.hasWifiTransport(activity) +
                strings.StringDecoder.decode("", "") +
                NetworkUtils.hasMobileData(activity) +
                strings.StringDecoder.decode("", "") +
                NetworkMonitor.networkType.value
            runtime.probe.Logger2.logger.log('D', TAG, msg, null)
        }

        // Offline: onNotAvailable is called, a mode-specific NoNetworkDialog is shown and the run
        // ends without retrying.
        if (!hasNetwork) {
            if (runtime.probe.RuntimeProbe.isAvailable()) {
                val msg = strings.StringDecoder.decode("", "")
                runtime.probe.Logger2.logger.log('D', TAG, msg, null)
            }
            callback?.onNotAvailable()
            val noNetworkMsg = when (mode) {
                BRMode.BACKUP -> strings.StringDecoder.decode("", "")
                BRMode.RESTORE -> strings.StringDecoder.decode("", "")
            }
            NoNetworkDialog.show(activity, noNetworkMsg)
            return
        }

        // Skipped when the caller already allowed cellular use, or on the second pass after a
        // false answer from the tip dialog.
        if (!allowWithoutPopup) {
            val hasWifi = NetworkUtils.hasWifiTransport(activity)
            val isVpn = CommonUtils.isEnabled()
            // Worked cases: with Wi-Fi present this is false; with no Wi-Fi and
            // CommonUtils.isEnabled() false it is true; with CommonUtils.isEnabled() true it is
            // false whatever the transport.
            val isCellular = !isVpn && !hasWifi
            if (runtime.probe.RuntimeProbe.isAvailable()) {
                val msg = strings.StringDecoder.decode("", "") +
                    mode +
                    strings.StringDecoder.decode("", "") +
                    allowWithoutPopup +
                    strings.StringDecoder.decode("", "") +
                    NetworkUtils.isNetworkConnected(activity) +
                    strings.StringDecoder.decode("", "") +
                    hasWifi +
                    strings.StringDecoder.decode("", "") +
                    NetworkMonitor.networkType.value +
                    strings.StringDecoder.decode("", "") +
                    isVpn +
                    strings.StringDecoder.decode("", "") +
                    isCellular
                runtime.probe.Logger2.logger.log('D', TAG, msg, null)
            }
            if (isCellular) {
                if (runtime.probe.RuntimeProbe.isAvailable()) {
                    val msg = strings.StringDecoder.decode("", "")
                    runtime.probe.Logger2.logger.log('D', TAG, msg, null)
                }
                // onCellularAllowed is called before the dialog appears, so the callback hears it
                // whatever the user then picks.
                callback?.onCellularAllowed()
                val tipMsg = when (mode) {
                    BRMode.BACKUP -> strings.StringDecoder.decode("", "")
                    BRMode.RESTORE -> strings.StringDecoder.decode("", "")
                }
                // estimateSpace runs here on the calling thread to give the dialog its size, and
                // runs again later on the IO dispatcher. A false answer re-enters runInternal with
                // the prompt turned off, and any other answer ends the run.
                UseCellularTipDialog.show(activity, estimateSpace(), tipMsg) {
                    when (it) {
                        false -> {
                            runInternal(estimateSpace, onDone, true)
                        }
                        else -> {
                            if (runtime.probe.RuntimeProbe.isAvailable()) {
                                strings.StringDecoder.decode("", "")
                            }
                        }
                    }
                }
                // Returning here makes the space checks wait for the dialog's answer instead of
                // running beside it.
                return
            }
        }

        strings.StringDecoder.decode("", "")

        val value = CallbackHelper.value
        val app: Application = AppContextHolder.application
        if (runtime.probe.RuntimeProbe.isAvailable()) {
            val msg = MessageFormatter.build(
                "", "",
                StringBuilder().append(strings.StringDecoder.decode("", "")).append(mode)
            )
            runtime.probe.Logger2.logger.log('D', TAG, msg, null)
        }

        // A lifecycle owner's coroutine scope runs on the main thread and is cancelled when that
        // lifecycle is destroyed. Blocking work is moved to Dispatchers.IO with withContext, and
        // the results come back to the main thread for dialogs and onDone.
        lifecycleScope.launch {
            // The estimate is computed once per pass and reused for the log entry and the space
            // check.
            val requiredBytes = withContext(Dispatchers.IO) { estimateSpace() }
            val estimateTag = strings.StringDecoder.decode("", "")
            if (runtime.probe.RuntimeProbe.isAvailable()) {
                val builder = StringBuilder()
                HashTask.appendTimed(requiredBytes, "", "", builder)
                val msg = MessageFormatter.build("", "", builder)
                runtime.probe.Logger2.logger.log('D', estimateTag, msg, null)
            }
            when (mode) {
                BRMode.BACKUP -> {
                    // BACKUP asks BRBytesEstimator for a three-way cloud answer based on the
                    // estimated bytes.
                    val result = withContext(Dispatchers.IO) { BRBytesEstimator.hasEnoughSpaceInCloud(requiredBytes) }
                    val cloudSpaceTag = strings.StringDecoder.decode("", "")
                    if (runtime.probe.RuntimeProbe.isAvailable()) {
                        val msg = strings.StringDecoder.decode("", "") +
                            result
                        runtime.probe.Logger2.logger.log('D', cloudSpaceTag, msg, null)
                    }
                    // The suspensions above can outlast the screen, so the activity is checked
                    // again before any dialog or callback; if it is going away the run ends
                    // without notifying.
                    if (activity.isFinishing || activity.isDestroyed) {
                        val cancelTag = strings.StringDecoder.decode("", "")
                        if (runtime.probe.RuntimeProbe.isAvailable()) {
                            val msg = strings.StringDecoder.decode("", "")
                            runtime.probe.Logger2.logger.log('D', cancelTag, msg, null)
                        }
                        return@launch
                    }
                    when (result) {
                        // Unreachable cloud: onUnreachable is called, a toast is shown and the run
                        // ends.
                        BRBytesEstimator.CloudSpaceResult.UNREACHABLE -> {
                            val unreachTag = strings.StringDecoder.decode("", "")
                            if (runtime.probe.RuntimeProbe.isAvailable()) {
                                val msg = strings.StringDecoder.decode("", "")
                                runtime.probe.Logger2.logger.log('D', unreachTag, msg, null)
                            }
                            callback?.onUnreachable()
                            android.widget.toast.ToastCompat.c(activity, 2131951742, false).g()
                            return@launch
                        }
                        // Not enough cloud space: onInsufficientSpace is called and the dialog
                        // receives the estimated byte count.
                        BRBytesEstimator.CloudSpaceResult.INSUFFICIENT -> {
                            val insufficientTag = strings.StringDecoder.decode("", "")
                            if (runtime.probe.RuntimeProbe.isAvailable()) {
                                val msg = strings.StringDecoder.decode("", "")
                                runtime.probe.Logger2.logger.log('D', insufficientTag, msg, null)
                            }
                            callback?.onInsufficientSpace()
                            CloudStorageLessDialog.show(activity, requiredBytes)
                            return@launch
                        }
                        // Only SUFFICIENT falls through to onDone for BACKUP.
                        BRBytesEstimator.CloudSpaceResult.SUFFICIENT -> { /* continue */ }
                    }
                }
                BRMode.RESTORE -> {
                    // RESTORE checks local storage instead of the cloud, with the same estimated
                    // byte count.
                    val lacksSpace = withContext(Dispatchers.IO) { LocalSpaceCheck(requiredBytes).isLocalInsufficient() }
                    val restoreSpaceTag = strings.StringDecoder.decode("", "")
                    if (runtime.probe.RuntimeProbe.isAvailable()) {
                        val msg = strings.StringDecoder.decode("", "") +
                            lacksSpace
                        runtime.probe.Logger2.logger.log('D', restoreSpaceTag, msg, null)
                    }
                    // Same re-check as for BACKUP, made after the local space query returns.
                    if (activity.isFinishing || activity.isDestroyed) {
                        val cancelTag = strings.StringDecoder.decode("", "")
                        if (runtime.probe.RuntimeProbe.isAvailable()) {
                            val msg = strings.StringDecoder.decode("", "")
                            runtime.probe.Logger2.logger.log('D', cancelTag, msg, null)
                        }
                        return@launch
                    }
                    // Lacking local space leads to onInsufficientSpace and the recommender dialog,
                    // and the run ends.
                    if (lacksSpace) {
                        val insufficientTag = strings.StringDecoder.decode("", "")
                        if (runtime.probe.RuntimeProbe.isAvailable()) {
                            val msg = strings.StringDecoder.decode("", "")
                            runtime.probe.Logger2.logger.log('D', insufficientTag, msg, null)
                        }
                        callback?.onInsufficientSpace()
                        // The dialog is given 80 MiB more than the estimate: an estimate of 100
                        // MiB (104,857,600 bytes) becomes 188,743,680 bytes, that is 180 MiB.
                        StorageLessRecommenderDialog.show(activity, requiredBytes + 80L * 1024 * 1024)
                        return@launch
                    }
                }
            }

            val proceedTag = strings.StringDecoder.decode("", "")
            if (runtime.probe.RuntimeProbe.isAvailable()) {
                val msg = strings.StringDecoder.decode("", "")
                runtime.probe.Logger2.logger.log('D', proceedTag, msg, null)
            }
            // Reached only when every check passed; onDone runs on the scope's main-thread context
            // after the IO work has returned.
            onDone()
        }
    }
}
