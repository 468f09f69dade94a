/*
 * Decides which start-up prompts and ads appear when the main screen or another screen comes
 * forward: restore-failure dialogs, the upgrade dialog, the focus-loss and storage prompts, and
 * the daily song recommendation. The object's state is shared by all callers: pendingAction and
 * pendingCheck hold jobs that later foreground events inspect or cancel, and gate is the deferred
 * that a showing dialog completes. A flow must first show a dialog and then call awaitPending, and
 * that dialog must later call one of the completion methods, or the flow stays suspended.
 * ActivityLifecycleTracker starts these checks from activity callbacks and from the first
 * qualifying playback event.
 */
package app.bootstrap

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import android.util.Pair
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import app.AppContextHolder
import app.backup.RestoreManager
import app.battery.BatteryOptimizationDialog
import app.battery.BatteryOptimizationHelper
import app.cache.CommonUtils
import app.dispatch3.DailyRecommendGuideDialog
import app.flags.ReviewPromptGate
import app.log.LogUtils
import app.model2.ActivityStack
import app.prefs.AppPreferences
import app.prefs.AppPrefs
import strings.StringDecoder
import app.typeface.SharedHelpers
import app.ui.FocusLoseResumeDialog
import app.ui.clicks.StorageLessRecommenderDialog
import dorvelio.DorveLioSongsLoader
import dorvelio.DorveLioUtils
import dorvelio.DailyPrefs
import dev.android.player.app.business.dialog.DialogManager
import dev.android.player.framework.base.BaseActivityLifecycle
import dev.android.player.framework.ucrop.UCropActivity
import com.google.android.gms.ads.AdActivity
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import musicplayer.musicapp.playmusic.mp3player.advertise.card.NativeOpenAdActivity
import musicplayer.musicapp.playmusic.mp3player.advertise.full.AdUtils
import musicplayer.musicapp.playmusic.mp3player.business.backup.RestoreRunner
import musicplayer.musicapp.playmusic.mp3player.business.backup.RunnerStatus
import musicplayer.musicapp.playmusic.mp3player.ui.backup.RestoreFilePicker
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.RestoreFailDialog
import musicplayer.musicapp.playmusic.mp3player.ui.backup.model.BackupMode
import musicplayer.musicapp.playmusic.mp3player.ui.feedback.FeedbackActivity
import musicplayer.musicapp.playmusic.mp3player.ui.main.LoadingNativeAdActivity
import musicplayer.musicapp.playmusic.mp3player.ui.main.MainActivity
import musicplayer.musicapp.playmusic.mp3player.ui.main.upgrade.UpgradeDialog
import musicplayer.musicapp.playmusic.mp3player.ui.splash.SplashActivity
import player2.PlaybackEvents
import scheduler.android.MainScheduler

object ScanHelper {
    /**
     * While this job is active, onActivityForeground returns early. It is also the parent of each
     * new gate, so cancelling it cancels any wait in awaitPending.
     */
    var pendingAction: Job? = null
    /**
     * Job started by onActivityForeground. If it is still active when another eligible screen
     * comes forward, it is cancelled there.
     */
    var pendingCheck: Job? = null
    /**
     * Replaced on every awaitPending call, so completeGate only resumes the most recent waiter.
     */
    var gate: CompletableDeferred<Boolean>? = null

    init {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
    }

    /**
     * Computed once, on first access, by casting the MusicComponentFactory(0) result to Boolean. A
     * non-Boolean result throws ClassCastException on that first access.
     */
    val readyFlag: Boolean by lazy { MusicComponentFactory(0).invoke() as Boolean }

    var restoreChecked = false
    var adShown = false

    /**
     * Filter for the playback stream in onActivityCreated: passes only Pair items whose second
     * value is true. Any other item type throws ClassCastException.
     */
    class SecondPairPredicate<T> : io.reactivex.rxjava3.functions.Predicate<Any> {
        override fun test(t: Any): Boolean {
            val p = t as Pair<*, *>
            return p.second as Boolean
        }
    }

    /**
     * Used after SecondPairPredicate in the same chain, so every value it emits there is true.
     */
    class SecondOfPairMapper<T, R> : io.reactivex.rxjava3.functions.Function<Any, Any> {
        override fun apply(t: Any): Any {
            val p = t as Pair<*, *>
            return p.second as Boolean
        }
    }

    /**
     * Error consumer for the playback subscription; it expects the Throwable that RxJava hands to
     * onError.
     */
    class ErrorLogger<T> : io.reactivex.rxjava3.functions.Consumer<Any> {
        override fun accept(t: Any) {
            LogUtils.logError("", "", t as Throwable)
        }
    }

    // Suspends until the gate created here is completed.
    suspend fun awaitPending() {
        // Read once, so a null pendingAction gives a gate without a parent, which no job
        // cancellation can end.
        val parent = pendingAction
        // Stored before suspending so that a dialog calling completeGate targets this deferred.
        // Being a child of parent, it is cancelled when parent is cancelled, and await then throws
        // CancellationException.
        gate = CompletableDeferred<Boolean>(parent)
        gate?.invokeOnCompletion(GateCompletionHandler())
        gate?.await()
    }

    /**
     * Screens on which foreground events and first-play events launch nothing: splash, crop,
     * feedback and the ad screens.
     */
    fun isExcludedActivity(activity: Activity): Boolean {
        return activity is SplashActivity ||
            activity is UCropActivity ||
            activity is FeedbackActivity ||
            activity is AdActivity ||
            activity is LoadingNativeAdActivity ||
            activity is NativeOpenAdActivity
    }

    suspend fun runAdCheck(activity: Activity, flag: Boolean): Boolean {
        return withContext(Dispatchers.IO) { BatteryCheckCoroutine(flag, activity)() }
    }

    suspend fun runSecondCheck(flag: Boolean): Boolean {
        return withContext(Dispatchers.IO) { FeedbackAskCheckCoroutine(flag)() }
    }

    /**
     * The first call triggers readyFlag's lazy evaluation. Where callers ignore the result, the
     * call only forces that evaluation.
     */
    fun isGateOpen(): Boolean = readyFlag

    fun completeGate() {
        // A no-op when no gate exists or it is already completed, so several dialogs completing in
        // turn cause no error.
        gate?.complete(true)
    }

    // The start-up dialogs call these on their way out; each lets the waiting start-up flow go on.
    fun start() = completeGate()

    fun reportError() = completeGate()

    fun startScan() = completeGate()

    fun clear() = completeGate()

    fun refresh() = completeGate()

    fun resumeAfterUpgradeDialog() = completeGate()

    suspend fun showRestoreFailDialog(
        activity: AppCompatActivity,
        mode: RestoreFailDialog.Mode
    ) {
        // Sets four boolean preferences to false before the dialog is built. Each write uses its
        // own editor and apply, so none of them waits for disk.
        run { AppPreferences.prefs.edit().putBoolean(StringDecoder.decode("", ""), false).apply() }
        run { AppPreferences.prefs.edit().putBoolean(StringDecoder.decode("", ""), false).apply() }
        run { AppPreferences.prefs.edit().putBoolean(StringDecoder.decode("", ""), false).apply() }
        run { AppPreferences.prefs.edit().putBoolean(StringDecoder.decode("", ""), false).apply() }
        // The mode travels by its enum name in the fragment arguments, so it survives recreation
        // of the dialog.
        val dialog = RestoreFailDialog().apply {
            arguments = Bundle().apply {
                putString(StringDecoder.decode("", ""), mode.name)
            }
        }
        DialogManager.showInActivity(activity, dialog)
        // Suspends until the dialog completes the gate. Without this wait, runStartupFlow would
        // move on and could show the next dialog on top of this one.
        awaitPending()
    }

    fun showFullAd(activity: AppCompatActivity) {
        // Nothing is shown when no ad is loaded; the check and the show both use this activity.
        if (AdUtils.getAvailableAd(activity) != null) {
            AdUtils.showAdForKeyOrDefault(activity)
        }
    }

    suspend fun shouldShowStartupAd(activity: AppCompatActivity): Boolean {
        // A finishing or destroyed activity gets false without running any check.
        if (activity.isFinishing || activity.isDestroyed) return false
        val focusCheck = withContext(Dispatchers.IO) { FocusLostCheckCoroutine()() }
        // Checks run in order and stop at the first true result. If the focus check is true,
        // neither the battery check nor the feedback check runs; if both are false, the feedback
        // check alone decides.
        return when {
            focusCheck -> true
            runAdCheck(activity, false) -> true
            else -> runSecondCheck(false)
        }
    }

    /**
     * Returns true if any step showed a dialog. Each step is written as run{...} || shown with run
     * on the left, so every later step is still evaluated even after an earlier one showed. For
     * example, restore dialog shown (true) and no upgrade (false) gives false || true = true. Each
     * shown dialog is awaited before the next step runs.
     */
    suspend fun runStartupFlow(activity: MainActivity, isStartup: Boolean): Boolean {
        val context = AppContextHolder.app
        // A missing key defaults to true, so a device without it is treated as a first run and
        // skips the restore-failure dialogs.
        val isFirstRun = AppPrefs.getInstance(context).prefs
            .getBoolean(AppPrefs.firstRunKey, true)

        var shown = false

        if (isStartup && !isFirstRun) {
            shown = run outer@{
                // A running global restore task suppresses the GLOBAL dialog.
                if (RestoreManager.hasGlobalTask()) return@outer false
                if (AppPreferences.prefs.getBoolean("", false)) {
                    isGateOpen()
                    showRestoreFailDialog(activity, RestoreFailDialog.Mode.GLOBAL)
                    return@outer true
                }
                return@outer false
            } || shown

            shown = run {
                val show = !RestoreManager.hasGlobalTask() &&
                    AppPreferences.prefs.getBoolean("", false)
                if (show) {
                    isGateOpen()
                    showRestoreFailDialog(activity, RestoreFailDialog.Mode.DRIVE_OLD)
                }
                show
            } || shown

            shown = run {
                // A running task whose key starts with either playlist backup mode name suppresses
                // the PLAYLIST dialog.
                val hasPlayListError = RestoreManager.runningTasks.keys
                    .any { key ->
                        key.startsWith(BackupMode.AUTO_PLAYLIST.toString()) ||
                            key.startsWith(BackupMode.MANUAL_PLAYLIST.toString())
                    }
                val show = !hasPlayListError &&
                    AppPreferences.prefs.getBoolean("", false)
                if (show) {
                    isGateOpen()
                    showRestoreFailDialog(activity, RestoreFailDialog.Mode.PLAYLIST)
                }
                show
            } || shown

            shown = run {
                // DRIVE_NEW is considered only when the default restore runner reports Idle.
                val hasError = RestoreRunner.DEFAULT_INSTANCE.runnerStatus.value == RunnerStatus.Idle
                val show = hasError &&
                    AppPreferences.prefs.getBoolean("", false)
                if (show) {
                    isGateOpen()
                    showRestoreFailDialog(activity, RestoreFailDialog.Mode.DRIVE_NEW)
                }
                show
            } || shown
        }

        shown = run {
            // CollectionHelpers is passed as the block for withContext on IO, and its Boolean
            // result decides whether the upgrade dialog appears.
            val hasUpgrade = withContext(Dispatchers.IO, CollectionHelpers(activity, isStartup))
            if (hasUpgrade) {
                isGateOpen()
                val dialog = UpgradeDialog().apply {
                    arguments = Bundle().apply {
                        putBoolean(StringDecoder.decode("", ""), false)
                        putBoolean(StringDecoder.decode("", ""), true)
                    }
                }
                DialogManager.showInActivity(activity, dialog)
                awaitPending()
                true
            } else false
        } || shown

        shown = run {
            // If true, the resume dialog is shown, then a full-screen ad if one is available, and
            // the flow waits on the gate.
            val hasFocusLost = withContext(Dispatchers.IO) { FocusLostCheckCoroutine()() }
            if (hasFocusLost) {
                isGateOpen()
                FocusLoseResumeDialog.LAUNCHER.show(activity, true)
                showFullAd(activity)
                awaitPending()
                true
            } else false
        } || shown

        shown = run {
            // Same pattern as the focus step: on a true result, the storage dialog, then an
            // optional ad, then the wait on the gate.
            val highMemory = withContext(Dispatchers.IO) { MemoryCheckCoroutine()() }
            if (highMemory) {
                isGateOpen()
                StorageLessRecommenderDialog.show(activity)
                showFullAd(activity)
                awaitPending()
                true
            } else false
        } || shown

        return shown
    }

    /** After new songs came into the library: the invite dialog's check, for a screen in front. */
    suspend fun checkBackupInvite(activity: AppCompatActivity): Boolean = checkBackupDialog(activity, true)

    /**
     * Returns false at the first rule that blocks the dialog, in this order: closed today, shown
     * today, a recent saved text date, a recent counter date, few launches while in the
     * foreground, and no loaded songs. Reaching the end shows the dialog without waiting on the
     * gate.
     */
    suspend fun checkBackupDialog(activity: AppCompatActivity, isForeground: Boolean): Boolean {
        val today = DorveLioUtils.getCurrentDate()

        val lastClosed = run { AppPreferences.prefs.getString(DailyPrefs.closedDateKey, "") ?: throw kotlin.NullPointerException(StringDecoder.decode("", "")) }
        if (lastClosed == today) {
            StringDecoder.decode("", "")
            return false
        }
        val lastShown = run { AppPreferences.prefs.getString(DailyPrefs.shownDateKey, "") ?: throw kotlin.NullPointerException(StringDecoder.decode("", "")) }
        if (lastShown == today) {
            StringDecoder.decode("", "")
            return false
        }

        val textSavedDate = run { AppPreferences.prefs.getString(DailyPrefs.textDateKey, "") ?: throw kotlin.NullPointerException(StringDecoder.decode("", "")) }
        // An empty saved date skips this rule. For example, 3 days since the saved date returns
        // false, while 10 days clears the date and goes on. A gap of 0 days or less falls through
        // unchanged.
        if (textSavedDate.isNotEmpty()) {
            val daysSinceBackup = DailyPrefs.daysBetween(textSavedDate, today)
            if (daysSinceBackup in 1..7) {
                StringDecoder.decode("", "")
                return false
            }
            if (daysSinceBackup > 7) {
                StringDecoder.decode("", "")
                DailyPrefs.saveText("")
            }
        }

        val counter = DailyPrefs.readCounter()
        val counterSavedDate = run { AppPreferences.prefs.getString(DailyPrefs.counterDateKey, "") ?: throw kotlin.NullPointerException(StringDecoder.decode("", "")) }
        // Applies only once the counter reaches 2. For example, counter 2 with its date 2 days
        // back returns false; 5 days back resets the counter to 0 and goes on.
        if (counter >= 2 && counterSavedDate.isNotEmpty()) {
            val daysSinceCounter = DailyPrefs.daysBetween(counterSavedDate, today)
            if (daysSinceCounter in 1..3) {
                StringDecoder.decode("", "")
                return false
            }
            if (daysSinceCounter > 3) {
                StringDecoder.decode("", "")
                DailyPrefs.saveCounter(0)
            }
        }

        val launchCount = AppPrefs.getInstance(activity).let { AppPrefs.getLaunchCount() }
        // Only foreground checks apply the launch limit: a count of 2 or less returns false.
        // Background callers skip this rule.
        if (isForeground && launchCount <= 2L) {
            isGateOpen()
            return false
        }

        // Loaded on IO; a null or empty result returns false and no dialog is built.
        val recentSongs: List<Parcelable>? = withContext(Dispatchers.IO) { DorveLioSongsLoader().load() }
        isGateOpen()

        return if (!recentSongs.isNullOrEmpty()) {
            val dialog = DailyRecommendGuideDialog().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(
                        StringDecoder.decode("", ""),
                        ArrayList(recentSongs)
                    )
                }
            }
            DialogManager.showDialog(activity.supportFragmentManager, dialog)
            true
        } else {
            false
        }
    }

    /**
     * Hooks activity and app lifecycle events into the start-up checks above, and holds the
     * one-shot playback subscription for the main screen.
     */
    class ActivityLifecycleTracker : BaseActivityLifecycle() {
        var mainActivityObserver: Disposable? = null

        override fun onAppForeground() {
            super.onAppForeground()
            restoreChecked = true
        }

        /**
         * Sets the dismissed flag on any broadcast it receives, without reading the intent.
         */
        class PrefFlagReceiver : android.content.BroadcastReceiver() {
            override fun onReceive(context: android.content.Context, intent: android.content.Intent) {
                app.battery.BatteryOptimizationHelper.prefs
                    .edit()
                    .putBoolean(app.battery.BatteryOptimizationHelper.keyDismissed, true)
                    .apply()
            }
        }

        /**
         * A screen gets a new check only if all of these hold: it is an AppCompatActivity, it is
         * not excluded, no pendingAction is active, no dialog is showing, and no restore-picker
         * job is running.
         */
        override fun onActivityForeground(activity: Activity) {
            if (activity is AppCompatActivity && !isExcludedActivity(activity)) {
                val current = pendingAction
                if (current != null && current.isActive) {
                    StringDecoder.decode("", "")
                    isGateOpen()
                    return
                }

                val check = pendingCheck
                if (check != null && check.isActive) {
                    // Cancelling the earlier check leaves only the newest screen's check running.
                    pendingCheck?.cancel()
                }

                val dialog = DialogManager.getCurrentDialog()
                if (dialog != null) {
                    if (isGateOpen()) {
                        StringDecoder.decode("", "")
                        dialog.toString()
                        StringDecoder.decode("", "")
                    }
                    return
                }

                val restoreJob = RestoreFilePicker.restoreJob
                if (restoreJob == null || !restoreJob.isActive) {
                    // Launched in the activity's lifecycle scope and stored, so the next
                    // foreground event can cancel it.
                    pendingCheck = CommonUtils.getLifecycleScope(activity)
                        .launch(block = ShowAdIfNeeded(activity))
                } else {
                    if (isGateOpen()) {
                        StringDecoder.decode("", "")
                    }
                }
            } else {
                StringDecoder.decode("", "")
                activity.toString()
                isGateOpen()
            }
        }

        override fun onActivityBackground(activity: Activity) {
            // Sets the flag to true the first time any activity goes to the background. Once it is
            // set, this method writes nothing more.
            val prefs = ReviewPromptGate.getPrefs()
            val startKey = ReviewPromptGate.secondaryKey
            if (!prefs.getBoolean(startKey, false)) {
                ReviewPromptGate.getPrefs().edit { putBoolean(startKey, true) }
            }
        }

        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
            super.onActivityCreated(activity, bundle)
            if (activity is MainActivity) {
                // Runs only for MainActivity. The subscription disposes itself on its first event,
                // so the FirstPlayLambda launch happens at most once per subscription. That launch
                // is skipped if the top activity is missing, excluded or not an AppCompatActivity.
                mainActivityObserver = PlaybackEvents.positionEvents
                    .hide()
                    .filter(ScanHelper.SecondPairPredicate<Any>())
                    .map(ScanHelper.SecondOfPairMapper<Any, Any>())
                    .observeOn(MainScheduler.getMainScheduler())
                    .subscribe({ event ->
                        mainActivityObserver?.dispose()
                        val current = ActivityStack.getInstance().getTopActivity() ?: return@subscribe
                        if (isExcludedActivity(current) || current !is AppCompatActivity) return@subscribe
                        CommonUtils.getLifecycleScope(current)
                            .launch(block = FirstPlayLambda(current, this@ActivityLifecycleTracker))
                    }, ScanHelper.ErrorLogger<Any>())
            }
        }

        override fun onActivityDestroyed(activity: Activity) {
            super.onActivityDestroyed(activity)
            if (activity is MainActivity) {
                // Disposes the subscription so no playback event reaches it after the main screen
                // is gone.
                mainActivityObserver?.dispose()
            }
        }

        override fun onActivityResumed(activity: Activity) {
            super.onActivityResumed(activity)
            // Logs one event when an acknowledged battery dialog is followed by the app being
            // exempt from battery optimization. Resetting acknowledged stops the same event from
            // being logged on every later resume.
            if (BatteryOptimizationDialog.acknowledged && BatteryOptimizationHelper.isIgnoringBatteryOptimizations(AppContextHolder.app)) {
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                BatteryOptimizationDialog.acknowledged = false
            }
        }
    }
}
