/*
 * Builds and drives a settings screen: it inflates a view binding, wires click handlers to rows
 * and change listeners to switches, and sets each switch from the music service bridge,
 * preferences or feature state. The lifecycle methods work in a set order. onCreateView creates
 * the binding. onViewCreated restores two "already scrolled" flags, may scroll to and blink the
 * backup or recycle-bin row, and starts the SleepTimerController. onResume restarts that
 * controller, refreshes row and switch states and registers a local broadcast receiver, which
 * onPause unregisters. onDestroyView removes the pending scroll callback, cancels the scroll job
 * and sets binding to null, so any later binding!! access would throw.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.settings

import strings.StringDecoder

import app.dispatch6.SwitchFunction as BackupClickAction
import app.dispatch6.ActionLambda
import app.dispatch6.SwitchingFunction1 as FirstCommonClickAction
import app.ui.helpers.SettingsClickListener as SeventhCommonClickAction

import analytics.EventTracker as FirebaseLogger

import startup.AppHolder

import apphost.MusicAppHolder

import app.model2.BaseLazyFragment

import app.click.LambdaDispatcher
import app.click.ActionInvoker

import resources.getFragmentDimenPx

import dispatch.SwitchBinderProxy
import app.dispatch4.ActionCallback as SwitchToggleHandler

import app.prefs.setThrottledClickListener

import feature.FeatureGate

import helpers.ActionDispatcher2
import app.ui.helpers.ActionHandler as ActionHandler2
import app.ui.helpers.CallbackAdapter
import app.ui.helpers.CallbackAdapter2
import app.ui.helpers.CallbackDispatcher
import app.ui.helpers.DeferredAction
import helpers.NightModeCheck
import app.ui.helpers.NoOpClickListener
import app.ui.helpers.RecycleBinBlinkAnimation
import app.ui.helpers.SettingsClickListener
import app.ui.helpers.SettingsNavigator
import app.ui.helpers.SummaryUpdater
import app.ui.helpers.SwitchBinder
import app.ui.helpers.TriggerBlinkAnimationLambda
import app.ui.helpers.UpgradeStateCoroutine
import app.ui.helpers.ViewVisibilityChecker

import home.EleventhCommonClickAction

import app.callbacks2.SleepTimerController

import navigation.NinthCommonClickAction

import playback.TenthCommonClickAction

import app.battery.BatteryOptimizationHelper

import app.flags.LazyProviderFactory

import app.dispatch2.TaskRunnable

import app.filter.SearchItemFactory

import service.MusicServiceBridge

import app.prefs3.PreferenceKeys
import support.SummaryTextBuilder

import app.auth.ResultCallbackAdapter as FifthSwitchListener
import switches.SixthSwitchListener

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentSettingsV2Binding
import musicplayer.musicapp.playmusic.mp3player.ui.main.upgrade.UpgradeCheckerProxy
import musicplayer.musicapp.playmusic.mp3player.ui.main.upgrade.UpgradeConfig

/**
 * Its fields hold state tied to the view's lifetime. Most are reset or rebuilt each time
 * onViewCreated runs.
 */
class SettingsFragment : BaseLazyFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; the lifecycle methods below read it
     * with !!.
     */
    var binding: FragmentSettingsV2Binding? = null
    /**
     * Created and started in onViewCreated with a SummaryUpdater as its listener, stopped in
     * onPause and started again in onResume.
     */
    var connectivityMonitor: SleepTimerController? = null
    /**
     * Set to true once the backup row has blinked and scrolled, then saved and restored across
     * recreation so that the same arguments do not repeat the blink.
     */
    var backupScrolled = false
    /**
     * Same role as backupScrolled, but for the recycle-bin row.
     */
    var recycleBinScrolled = false
    /**
     * Keeps only the latest scrollToCenter launch. When both rows scroll, the first job is still
     * bounded by the view lifecycle scope.
     */
    var scrollJob: Job? = null
    /**
     * Assigned in onViewCreated; onDestroyView reads it, so it needs onViewCreated to have run.
     */
    lateinit var scrollHelper: ViewVisibilityChecker
    var pendingFlag = false
    var storagePermissionPending = false
    /**
     * Evaluated once on first read, which here is the summary colour choice in onViewCreated.
     */
    val isNightMode: Boolean by lazy(NightModeCheck(this, 1))

    /**
     * Registered through LocalBroadcastManager in onResume and unregistered in onPause, so it only
     * receives local broadcasts while the fragment is in the foreground; it refreshes thirdSwitch
     * from the service bridge.
     */
    val crossfadeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The isResumed check skips broadcasts that arrive during the pause transition.
            if (intent?.action == StringDecoder.decode("", "") && isResumed) {
                binding?.thirdSwitch?.setSwitchChecked(MusicServiceBridge.isThirdOptionEnabled())
            }
        }
    }

    /**
     * repeatOnLifecycle runs its block again each time the view lifecycle reaches RESUMED, so the
     * centering post repeats after each return to the screen until the job is cancelled. The
     * handler prints failures instead of letting them crash the scope.
     */
    fun scrollToCenter(target: View) {
        scrollJob = viewLifecycleOwner.lifecycleScope.launch(CoroutineExceptionHandler { _, exception ->
            exception.printStackTrace()
        }) {
            // Post the centering only while the view is resumed
            viewLifecycleOwner.repeatOnLifecycle(
                Lifecycle.State.RESUMED
            ) {
                // Posting hands the work to the scroll view's message queue; TaskRunnable gets the
                // fragment and the target view.
                binding!!.scrollView.post(
                    TaskRunnable(1, this@SettingsFragment, target)
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment machinery adds the returned root to the
        // container.
        binding = FragmentSettingsV2Binding.inflate(inflater, container, false)
        return binding!!.rootScrollView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops a check that is still queued, so it cannot run against views that are being torn
        // down.
        scrollHelper.handler.removeCallbacks(scrollHelper.runnable)
        scrollJob?.cancel()
        scrollJob = null
        // Releases the view hierarchy; later binding!! calls will throw.
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Matches the start() in onResume, so the controller only runs while the fragment is
        // resumed.
        connectivityMonitor?.stop()
        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(crossfadeReceiver)
        }
    }

    override fun onResume() {
        super.onResume()
        connectivityMonitor?.start()
        FirebaseLogger.logEvent(StringDecoder.decode("", ""))
        FirebaseLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

        // The extra event is logged only when eleventhCommonView is visible at resume time.
        if (binding!!.eleventhCommonView.visibility == View.VISIBLE) {
            FirebaseLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }

        // fifthCommonView is shown only while the helper reports battery optimization as enabled,
        // and this is checked again on every resume.
        val ninthCommonView = binding!!.fifthCommonView
        ninthCommonView.visibility =
            if (BatteryOptimizationHelper.isOptimizationEnabled(ninthCommonView.context)) View.VISIBLE else View.GONE

        binding!!.crossfadeSwitch.setSwitchChecked(MusicServiceBridge.isCrossfadeEnabled())

        val mainActivity = binding!!.crossfadeSwitch

        // When the gate is locked, the switch is checked, dimmed to 0.25 alpha and shows the label
        // in endText. When unlocked, it is at full alpha with endText hidden.
        val shouldShowGold = FeatureGate.getInstance(mainActivity.context).isLocked()
        val label = getString(2131951822)

        mainActivity.checked = shouldShowGold
        mainActivity.binding.crossfadeSwitch.alpha = if (shouldShowGold) 0.25f else 1f
        mainActivity.binding.endText.visibility = if (shouldShowGold) View.VISIBLE else View.GONE
        mainActivity.binding.endText.text = label

        // Logs once after the app is found to be ignoring battery optimizations, then clears the
        // flag so later resumes do not log again.
        if (storagePermissionPending) {
            val appContext = AppHolder.application
            if (BatteryOptimizationHelper.isIgnoringBatteryOptimizations(appContext)) {
                FirebaseLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                storagePermissionPending = false
            }
        }

        // Indicator visibility is read from preferences again on every resume, so changes made
        // elsewhere show up when the user returns.
        binding!!.firstCommonView.setDividerVisible(PreferenceKeys.dividerVisible)
        binding!!.secondSwitch.setIconVisible(PreferenceKeys.store.safeLoad())
        binding!!.firstSwitch.setIconVisible(PreferenceKeys.store.safeLoad())

        context?.let {
            LocalBroadcastManager.getInstance(it)
                .registerReceiver(crossfadeReceiver, IntentFilter(StringDecoder.decode("", "")))
        }

        // Restarts the backup row animation on each resume.
        binding!!.backupView.startAnimation()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // These keys must match the ones read back at the start of onViewCreated.
        outState.putBoolean(StringDecoder.decode("", ""), backupScrolled)
        outState.putBoolean(StringDecoder.decode("", ""), recycleBinScrolled)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no saved state, for example on first creation, both flags start as false.
        backupScrolled = savedInstanceState?.getBoolean(StringDecoder.decode("", ""), false) ?: false
        recycleBinScrolled = savedInstanceState?.getBoolean(StringDecoder.decode("", ""), false) ?: false

        context?.let {
            val config = UpgradeConfig.getConfig(it)
            // The upgrade block runs unless the config explicitly sets tertiaryKey to false.
            val updateEnabled = config.optBoolean(UpgradeConfig.tertiaryKey, true)

            if (updateEnabled) {
                val nestedScrollView = binding!!.titleText
                val updateInfo = UpgradeCheckerProxy.appUpdateInfo
                // titleText is visible only when an update is available and storage is not flagged
                // as low.
                nestedScrollView.visibility = if (UpgradeConfig.isUpdateAvailable(updateInfo) && !UpgradeCheckerProxy.isLessStorage) View.VISIBLE else View.GONE

                val application = MusicAppHolder.instance

                // Runs in the view lifecycle scope, so it is cancelled when the view is destroyed.
                viewLifecycleOwner.lifecycleScope.launch(block = UpgradeStateCoroutine(it, this@SettingsFragment, null))
            }
        }

        val nestedScrollView = binding!!.scrollView
        val switchListener = binding!!.secondSwitch

        val viewItemFactory = SearchItemFactory(3)
        val viewLookup = LazyProviderFactory(2)
        // Must be assigned before onDestroyView reads it; it links the scroll view with
        // secondSwitch.
        scrollHelper = ViewVisibilityChecker(nestedScrollView, switchListener, viewItemFactory, viewLookup)

        val switchBinding = scrollHelper

        val scrollChangeListener = CallbackDispatcher(switchBinding, 0)
        val scrollView = switchBinding.scrollView
        scrollView.setOnScrollChangeListener(scrollChangeListener)
        // The posted DeferredAction runs a first check after the current frame's work, without
        // waiting for a scroll event.
        scrollView.post(DeferredAction(switchBinding, 0))

        val bundle = arguments

        val scrollToBackup = bundle?.getBoolean(StringDecoder.decode("", ""), false) ?: false
        val justSignedIn = bundle?.getBoolean(StringDecoder.decode("", ""), false) ?: false
        val scrollToBackupFirstTime = bundle?.getBoolean(StringDecoder.decode("", ""), false) ?: false

        // Example: with scrollToBackup true and a fresh fragment, the row blinks, scrolls and sets
        // backupScrolled. After recreation the restored flag skips this branch, and only if
        // scrollToBackupFirstTime is also true does the else branch scroll again, without a blink.
        if ((scrollToBackup || justSignedIn) && !backupScrolled) {
            backupScrolled = true
            val backupView = binding!!.backupView
            // If no lifecycle owner is found the blink is skipped, but the scroll below still
            // happens.
            backupView.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(
                block = TriggerBlinkAnimationLambda(backupView, null)
            )
            scrollToCenter(binding!!.backupView)
        } else if (scrollToBackupFirstTime) {
            scrollToCenter(binding!!.backupView)
        }

        val scrollToRecycleBin = arguments?.getBoolean(StringDecoder.decode("", ""), false) ?: false
        // Uses its own flag, separate from the backup flag, so both rows can be scrolled to in one
        // creation; the later call replaces scrollJob.
        if (scrollToRecycleBin && !recycleBinScrolled) {
            recycleBinScrolled = true
            val recycleBinView = binding!!.recycleBinView
            recycleBinView.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(
                block = RecycleBinBlinkAnimation(recycleBinView, null)
            )
            scrollToCenter(binding!!.recycleBinView)
        }

        // Every row gets the same 800 ms value passed to setThrottledClickListener.
        binding!!.eleventhCommonView.setThrottledClickListener(800L, EleventhCommonClickAction(this, 1))
        binding!!.eighthCommonView.setThrottledClickListener(800L, SettingsClickListener(this, 0))
        binding!!.ninthCommonView.setThrottledClickListener(800L, NinthCommonClickAction(this, 1))
        binding!!.firstCommonView.setThrottledClickListener(800L, FirstCommonClickAction(this, 1))
        binding!!.fourthCommonView.setThrottledClickListener(800L, LambdaDispatcher(this, 2))
        binding!!.recycleBinView.setThrottledClickListener(800L, ActionInvoker(this, 1))
        binding!!.languageView.setThrottledClickListener(800L, SettingsNavigator(this, 0))
        binding!!.avatarImage.setThrottledClickListener(800L, ActionDispatcher2(this, 0))
        binding!!.backupView.setThrottledClickListener(800L, BackupClickAction(3))

        val cloudSettingsMgr = binding!!.fifthCommonView
        cloudSettingsMgr.setThrottledClickListener(800L, ActionLambda(this, 1))

        val thirdSwitch = binding!!.thirdSwitch
        // This listener holds no fragment reference. The observer below is tied to
        // viewLifecycleOwner and is removed when the view is destroyed.
        thirdSwitch.setOnSwitchCheckedChangeListener(SwitchBinderProxy(5))
        PreferenceKeys.liveData().observe(
            viewLifecycleOwner,
            Observer(
                SwitchBinder(
                    1,
                    binding!!.thirdSwitch,
                    SettingsSwitchView::class.java,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    0
                )
            )
        )

        // Listeners are attached before the switches are set further down in this method.
        binding!!.crossfadeSwitch.setOnSwitchCheckedChangeListener(CallbackAdapter2(this))
        binding!!.fifthSwitch.setOnSwitchCheckedChangeListener(FifthSwitchListener(this, 1))
        binding!!.sixthSwitch.setOnSwitchCheckedChangeListener(SixthSwitchListener(this, 2))
        binding!!.secondSwitch.setOnSwitchCheckedChangeListener(SwitchToggleHandler(this, 2))
        binding!!.firstSwitch.setOnSwitchCheckedChangeListener(CallbackAdapter(this, 0))
        binding!!.fourthSwitch.setOnSwitchCheckedChangeListener(CallbackDispatcher(this, 1))

        binding!!.secondCommonView.setThrottledClickListener(800L, SettingsNavigator(this, 1))
        binding!!.thirdCommonView.setThrottledClickListener(800L, ActionDispatcher2(this, 1))
        binding!!.seventhCommonView.setThrottledClickListener(800L, SeventhCommonClickAction(this, 1))
        binding!!.sixthCommonView.setThrottledClickListener(800L, ActionHandler2(0))
        binding!!.tenthCommonView.setThrottledClickListener(800L, TenthCommonClickAction(2))

        binding!!.subtitleText.setOnClickListener(NoOpClickListener())

        // Started right away; onResume starts it again and onPause stops it.
        connectivityMonitor = SleepTimerController(view.context, false).apply { start() }
        connectivityMonitor?.listener = SummaryUpdater(this)

        // On API levels below 30 the recycle-bin row keeps its visibility from the layout.
        if (Build.VERSION.SDK_INT >= 30) {
            binding!!.recycleBinView.visibility = View.VISIBLE
        }

        // isResumed is normally false during onViewCreated; after that the receiver and the
        // LiveData observer keep thirdSwitch current.
        if (isResumed) {
            binding?.thirdSwitch?.setSwitchChecked(MusicServiceBridge.isThirdOptionEnabled())
        }

        binding!!.fifthSwitch.setSwitchChecked(MusicServiceBridge.isFifthOptionEnabled())

        val currentContext = context
        val summaryText: CharSequence?
        if (currentContext != null) {
            val baseText = getString(2131951680)
            // The colour resource depends on isNightMode; the text becomes null if the fragment
            // has no context.
            val colorRes = if (isNightMode) 2131755121 else 2131755120
            summaryText = SummaryTextBuilder.build(baseText, currentContext, colorRes, getFragmentDimenPx(2131165370, this))
        } else {
            summaryText = null
        }
        binding!!.fifthCommonView.setSummaryText(summaryText)

        // Service calls may fail while the service is unavailable
        binding!!.sixthSwitch.setSwitchChecked(
            try {
                // Both a missing service and a thrown exception leave the switch unchecked.
                MusicServiceBridge.service?.isSixthOptionEnabled() ?: false
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        )
        binding!!.secondSwitch.setSwitchChecked(
            try {
                // Uses the same fallback: false when the service is null or the call throws.
                MusicServiceBridge.service?.isSecondOptionEnabled() ?: false
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        )
        binding!!.firstSwitch.setSwitchChecked(
            try {
                // Uses the same fallback as the two switches above.
                MusicServiceBridge.service?.isFirstOptionEnabled() ?: false
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        )

        // The subtitle is the string resource with the decoded suffix appended.
        binding!!.subtitleText.text = getString(2131952895) + StringDecoder.decode("", "")
    }
}
