/*
 * Runs the equalizer screen: it connects to the player's audio-effect service, shows a 5-band or
 * 10-band panel depending on the auto/manual tab, and sends preset, band and on/off changes to
 * that service. State is read from RealPathUtilKT preferences in onCreate, and band edits are
 * written back there as they happen. Service calls are kept off the main thread:
 * launchInBackground sends them to a private HandlerThread dispatcher, which onDestroy quits and
 * clears, after which launches fall back to Dispatchers.IO. onDestroy also turns the stored
 * settings into analytics events through CustomFont.
 */
package dev.android.player.business.service.equalizer

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.text.TextUtils
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.core.internal.view.SupportMenuItem
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import app.AppContextHolder
import app.audio.equalizer.EqualizerPrefs as EqualizerUtils
import app.audio.equalizer.IAudioEffectService
import app.audio.equalizer.ProcessPrefs as RealPathUtilKT
import app.model2.BaseThemeActivity
import app.prefs.AppPreferences
import app.prefs.AppPrefs
import common.ExtensionsKt
import common.ResourceManager
import dev.android.player.business.service.R
import dev.android.player.business.service.databinding.ActivityEqualizerV2Binding
import dev.android.player.business.service.databinding.ViewSwitchActionProviderBinding
import equalizer.CustomSegmentView
import equalizer.EqualizerDismissListener
import equalizer.EqualizerPrefs
import equalizer.EqualizerSeekEndListener
import equalizer.EqualizerSeekListener
import equalizer.EqualizerTouchBlocker
import equalizer.SegmentedControlClickListener
import equalizer.ViewSwitchActionProvider
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import locale.LyricsRemoteViewConfig
import player2.PlayerServiceClient
import app.ui.popup.WrapContentPopupWindow
import res.Menus
import strings.StringDecoder
import analytics.EventTracker as CustomFont

class EqualizerActivityV2 : BaseThemeActivity(), CompoundButton.OnCheckedChangeListener,
    PresetListView.OnItemClickListener, AbstractEqualizerView.OnBandLevelChangedListener {

    /**
     * Inflated on first access, which is the setContentView call in onCreate, so every later view
     * lookup uses this same instance.
     */
    val binding by lazy { ActivityEqualizerV2Binding.inflate(layoutInflater) }
    /**
     * Holds the preset popup while one exists; showPresetPopup dismisses and replaces it, and
     * onDestroy dismisses and clears it.
     */
    @JvmField var popupWindow: WrapContentPopupWindow? = null
    /**
     * Whether the equalizer is switched on; it drives the divider, both badges and
     * updateSwitchVisibility.
     */
    private var eqEnabled = false
    private var presetNames: Array<String>? = null
    private var settings: RealPathUtilKT? = null
    /**
     * Stays null when the player service or its binder is missing or the lookup throws; every
     * equalizerService?. call is then skipped.
     */
    var equalizerService: IAudioEffectService? = null
    /**
     * Worker thread for service calls, alive from onCreate until onDestroy quits it.
     */
    private var handlerThread: HandlerThread? = null
    private var dispatcher: HandlerDispatcher? = null
    /**
     * True selects the 10-band panel (tab index 1), false the 5-band panel (tab index 0).
     */
    var manualMode = false
    /**
     * Assigned by setupEqualizerView on both branches of onCreate, so it is set before any
     * listener that reads it can fire.
     */
    lateinit var equalizerView: AbstractEqualizerView
    /**
     * Added to every background launch so a service call that throws does not crash the app.
     */
    private val exceptionHandler = CoroutineErrorHandler(CoroutineExceptionHandler.Key)
    /**
     * Keeps the view inflated from the stub, because a ViewStub can be inflated only once.
     */
    private var inflatedView: View? = null
    /**
     * Kept across menu recreations, so onCreateOptionsMenu builds it only the first time.
     */
    var switchMenu: ViewSwitchActionProvider? = null
    /**
     * Name of the active preset; onBandLevelChanged replaces it when the user edits bands by hand.
     */
    var currentPreset: String = StringDecoder.decode("", "")

    override fun attachBaseContext(newBase: Context) {
        // Every resource and configuration lookup of the activity goes through the context
        // returned by LyricsRemoteViewConfig.wrap.
        super.attachBaseContext(LyricsRemoteViewConfig.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        settings = RealPathUtilKT.getInstance(AppContextHolder.context)
        val serviceClient = PlayerServiceClient.service
        // queryLocalInterface returns the implementation itself when the service lives in this
        // process; otherwise the raw binder is wrapped in a Proxy2 for cross-process calls.
        equalizerService = if (serviceClient != null) {
            try {
                val binder = serviceClient.callbackBinder
                if (binder != null) {
                    val local = binder.queryLocalInterface(StringDecoder.decode("", ""))
                    if (local is IAudioEffectService) local
                    else IAudioEffectService.Stub.Proxy2().also { it.remote = binder }
                } else {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }
        // The thread has to be started before its looper is read on the next line, since an
        // unstarted HandlerThread has no looper.
        handlerThread = HandlerThread(StringDecoder.decode("", "")).apply { start() }
        dispatcher = Handler(handlerThread!!.looper).asCoroutineDispatcher()

        eqEnabled = settings!!.isFlagSet()
        // The divider is shown only while the equalizer is off, and it gets an
        // EqualizerTouchBlocker as its touch listener.
        binding.dividerView.visibility = if (!eqEnabled) View.VISIBLE else View.GONE
        binding.dividerView.setOnTouchListener(EqualizerTouchBlocker())

        currentPreset = settings?.preferences?.getString(StringDecoder.decode("", ""), null) ?: StringDecoder.decode("", "")
        binding.presetView.selectPreset(currentPreset, false)
        binding.presetView.setOnItemClickListener(dev.android.player.business.service.equalizer.PresetSelectionHandler(this))

        window.navigationBarColor = getColor(R.color.action_mode_background)
        window.statusBarColor = getColor(R.color.action_mode_background)

        // When isDefaultEnabled is true, two tabs are built by hand (index 0 auto, index 1
        // manual); otherwise only the 5-band panel is shown and the tabs are hidden.
        if (EqualizerUtils.isDefaultEnabled(this)) {
            manualMode = settings?.preferences?.getBoolean(StringDecoder.decode("", ""), false) ?: false
            val tabs = arrayListOf(getString(R.string.auto_mode), getString(R.string.manual))
            val segmentedControl = binding.segmentedControl
            val tabContainer = segmentedControl.tabLayout
            tabContainer.removeAllViews()
            // For example, a stored manualMode of true gives index 1; coerceIn keeps the index
            // inside 0..1 for the two tabs.
            segmentedControl.selectedIndex = (if (manualMode) 1 else 0).coerceIn(0, tabs.size - 1)
            segmentedControl.tabCount = tabs.size
            tabs.forEachIndexed { index, title ->
                val tab = CustomSegmentView(segmentedControl.context)
                // A width of 0 with weight 1 splits the container evenly between the tabs.
                tab.layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f)
                tab.setTabText(title)
                tab.setOnClickListener(SegmentedControlClickListener(segmentedControl, index))
                tabContainer.addView(tab)
            }
            // Applies the selection once the tabs have been laid out.
            segmentedControl.post { segmentedControl.updateSelection() }
            binding.segmentedControl.setBadgeVisible(EqualizerPrefs.isEnabled && eqEnabled)
            setupEqualizerView(currentPreset, manualMode, false)
            // Changing tabs rebuilds the panel, and scrolling is turned on only when landing on
            // the manual tab; the first build in onCreate always passes false.
            binding.segmentedControl.setOnTabSelectedListener { position ->
                manualMode = position == 1
                setupEqualizerView(currentPreset, manualMode, manualMode)
            }
        } else {
            setupEqualizerView(currentPreset, false, false)
            binding.segmentedControl.visibility = View.GONE
        }

        // The first call inflates the stub, so the extra view exists from here on.
        updateSwitchVisibility()
        setSupportActionBar(binding.toolbar)
        setupSystemUi()
        presetNames = resources.getStringArray(R.array.array_presets)
        // The title is the preset name at the stored index; with no stored value, index 0 picks
        // the first entry of R.array.array_presets.
        binding.titleText.text = presetNames?.get(settings?.preferences?.getInt(StringDecoder.decode("", ""), 0) ?: 0)
        binding.titleText.setOnClickListener { showPresetPopup() }
        binding.backgroundImage.setOnClickListener { showPresetPopup() }

        // Both bars run from 0 to 1000, and their progress is restored before their listeners are
        // attached, so restoring it does not reach those listeners.
        binding.leftSeekBar.max = 1000
        binding.leftSeekBar.progress = settings!!.preferences.getInt(StringDecoder.decode("", ""), 0)
        binding.leftSeekBar.setOnChangeListener(EqualizerSeekListener(this))
        binding.rightSeekBar.max = 1000
        binding.rightSeekBar.progress = settings!!.preferences.getInt(StringDecoder.decode("", ""), 0)
        binding.rightSeekBar.setOnChangeListener(EqualizerSeekEndListener(this))
    }

    /**
     * Swaps in a fresh panel for the mode (10 bands when manual, 5 otherwise) and loads that
     * mode's levels for the preset; the old panel is removed from the container and is no longer
     * the listener target.
     */
    fun setupEqualizerView(preset: String, manual: Boolean, shouldScroll: Boolean) {
        equalizerView = if (manual) {
            Equalizer10BandsPanelView(this).also { it.setShouldScroll(shouldScroll) }
        } else {
            Equalizer5BandsPanelView(this)
        }
        equalizerView.setBandLevels(EqualizerUtils.loadBands(preset, manual), false)
        equalizerView.setOnBandLevelChangedListener(this)
        binding.container.removeAllViews()
        binding.container.addView(equalizerView)
    }

    /**
     * Closes the popup, shows the chosen preset name and sends its list position to the service as
     * the priority.
     */
    override fun onItemClick(position: Int) {
        popupWindow?.dismiss()
        binding.titleText.text = presetNames?.get(position)
        launchInBackground(lifecycleScope) { equalizerService?.setPriority(position) }
    }

    /**
     * For example, dragging band 2 while a named preset is active updates the preset list
     * selection, saves the band string, swaps currentPreset and sends setName once, then sends
     * setBandLevel(2, level); later drags skip the rename because currentPreset already matches.
     */
    override fun onBandLevelChanged(band: Int, level: Int) {
        binding.presetView.selectPreset(StringDecoder.decode("", ""), false)
        settings?.let { prefs ->
            val bands = equalizerView.bandsString
            // Each mode saves under its own key, so the 5-band and 10-band curves are kept
            // separately.
            if (manualMode) prefs.preferences.edit().putString(StringDecoder.decode("", ""), bands).apply()
            else prefs.preferences.edit().putString(StringDecoder.decode("", ""), bands).apply()
        }
        if (!TextUtils.equals(currentPreset, StringDecoder.decode("", ""))) {
            currentPreset = StringDecoder.decode("", "")
            launchInBackground(lifecycleScope) { equalizerService?.setName(currentPreset) }
        }
        launchInBackground(lifecycleScope) { equalizerService?.setBandLevel(band, level) }
    }

    /**
     * Switch handler: it updates the divider and badges, may turn on scrolling for the 10-band
     * panel, then enables or disables the effect in the service and logs the change.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, b: Boolean) {
        binding.dividerView.visibility = if (b) View.GONE else View.VISIBLE
        eqEnabled = b
        val enabled = EqualizerPrefs.isEnabled
        switchMenu?.setBadgeVisibility(enabled && !eqEnabled)
        if (eqEnabled && equalizerView is Equalizer10BandsPanelView) {
            val prefs = AppPreferences.prefs
            val key = EqualizerPrefs.presetKey
            // The one-time flag defaults to true only after the stored launch count reaches 21.
            val showOnSettings = AppPrefs.getInstance(AppContextHolder.context).let { AppPrefs.getLaunchCount() } >= 21
            if (prefs.getBoolean(key, showOnSettings)) {
                // The flag is cleared once it has been used, so scrolling is forced only once for
                // each time the flag is stored as true.
                prefs.edit().putBoolean(key, false).apply()
                (equalizerView as Equalizer10BandsPanelView).setShouldScroll(true)
            }
            EqualizerPrefs.setEnabled(false)
        }
        if (!manualMode && EqualizerUtils.isDefaultEnabled(this)) {
            binding.segmentedControl.setBadgeVisible(enabled && eqEnabled)
        }
        // The service call runs on the worker thread, and the code then switches back to Main
        // because updateSwitchVisibility changes views.
        launchInBackground(lifecycleScope) {
            equalizerService?.setEnabled(b)
            withContext(Dispatchers.Main) { updateSwitchVisibility() }
        }
        CustomFont.logEvent(StringDecoder.decode("", ""), if (b) StringDecoder.decode("", "") else StringDecoder.decode("", ""))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        val item = menu.findItem(R.id.action_settings)
        if (switchMenu == null) switchMenu = ViewSwitchActionProvider(this)
        if (item is SupportMenuItem) item.setSupportActionProvider(switchMenu)
        val showBadge = EqualizerPrefs.isEnabled && !eqEnabled
        switchMenu?.setBadgeVisibility(showBadge)
        // The checked state is set before the listener is attached, so restoring it does not call
        // onCheckedChanged.
        switchMenu?.let { (it.binding.value as ViewSwitchActionProviderBinding).toggleSwitch.isChecked = eqEnabled }
        switchMenu?.let { (it.binding.value as ViewSwitchActionProviderBinding).toggleSwitch.setOnCheckedChangeListener(this) }
        return true
    }

    override fun onDestroy() {
        // Dismissing the popup before the window goes away keeps it from being leaked.
        popupWindow?.dismiss()
        popupWindow = null
        super.onDestroy()
        val equalizerSettings = RealPathUtilKT.getInstance(applicationContext)
        // Analytics are logged only when the settings flag is set.
        if (equalizerSettings.isFlagSet()) {
            val prefs = equalizerSettings.preferences
            if (prefs.getBoolean(StringDecoder.decode("", ""), false)) {
                val bands = prefs.getString(StringDecoder.decode("", ""), null)
                // Characters matching the regex are removed before logging; if no band string is
                // stored, the event gets only the prefix.
                val cleanedBands = bands?.let { Regex(StringDecoder.decode("", "")).replace(it, "") } ?: ""
                CustomFont.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", "") + cleanedBands)
            } else {
                // The stored int is shifted down by one, so stored 1 maps to case 0 and stored 10
                // to case 9, while 0 or anything above 10 falls to else; nothing is logged when
                // the preset name is empty.
                val presetIndex = prefs.getInt(StringDecoder.decode("", ""), 0) - 1
                if (!TextUtils.isEmpty(equalizerSettings.getPresetName())) {
                    when (presetIndex) {
                        0 -> CustomFont.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        1 -> CustomFont.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        2 -> CustomFont.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        3 -> CustomFont.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        4 -> CustomFont.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        5 -> CustomFont.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        6 -> CustomFont.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        7 -> CustomFont.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        8 -> CustomFont.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        9 -> CustomFont.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        else -> CustomFont.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    }
                }
            }
            if (prefs.getInt(StringDecoder.decode("", ""), 0) != 0) {
                prefs.getInt(StringDecoder.decode("", ""), 0)
                CustomFont.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            if (prefs.getInt(StringDecoder.decode("", ""), 0) != 0) {
                prefs.getInt(StringDecoder.decode("", ""), 0)
                CustomFont.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            // One of two events is logged, chosen by the stored boolean.
            if (prefs.getBoolean(StringDecoder.decode("", ""), false)) {
                CustomFont.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            } else {
                CustomFont.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
        }
        // quitSafely runs messages that are already due and then stops the looper; clearing the
        // dispatcher sends later launches to Dispatchers.IO.
        handlerThread?.quitSafely()
        handlerThread = null
        dispatcher = null
        equalizerService = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home finishes the activity, but the item is still passed to super.
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        CustomFont.logMessage(StringDecoder.decode("", ""))
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The immersive flags are applied again each time the window regains focus.
        if (hasFocus) setupSystemUi()
    }

    /**
     * The extra view is shown only when the stored flag and the equalizer switch are both on; the
     * stub is inflated on the first call and pushed down by the app bar height.
     */
    fun updateSwitchVisibility() {
        val isDefaultMode = settings?.preferences?.getBoolean(StringDecoder.decode("", ""), false) ?: false
        if (inflatedView == null) {
            inflatedView = binding.stub.inflate()
            inflatedView?.let { ExtensionsKt.setMargins(it, Menus.getDimen(this, R.dimen.app_bar_height)) }
        }
        if (isDefaultMode && eqEnabled) {
            inflatedView?.visibility = View.VISIBLE
        } else {
            inflatedView?.visibility = View.GONE
        }
    }

    fun showPresetPopup() {
        // Any earlier popup is dismissed first, so at most one exists.
        popupWindow?.dismiss()
        popupWindow = WrapContentPopupWindow(this)
        val listView = PresetListView(this)
        listView.setOnItemClickListener(this)
        popupWindow?.contentView = listView
        popupWindow?.setBackgroundDrawable(getDrawable(R.drawable.rounded_popup_background))
        popupWindow?.isOutsideTouchable = true
        popupWindow?.isFocusable = true

        val dimensions = ResourceManager.measure(listView)
        // Converts 10dp to pixels with rounding; for example, density 2.0 gives 20.5, which
        // truncates to 20.
        val margin = (10.0f * resources.displayMetrics.density + 0.5f).toInt()
        // In left-to-right layouts the popup is moved left by its width plus the margin; in
        // right-to-left layouts it is moved right by the margin.
        val xOffset = if (ResourceManager.isRtl(binding.panel)) margin else -(dimensions[0] + margin)
        // For example, a list 400 px tall and a panel 120 px tall give -520, which moves the popup
        // from below the panel to just above it.
        val yOffset = -(dimensions[1] + binding.panel.height)

        popupWindow?.showAsDropDown(binding.panel, xOffset, yOffset, Gravity.END)
        // The arrow image turns 180 degrees over 300 ms while the popup is open.
        binding.backgroundImage.animate().rotation(180f).setDuration(300).start()
        popupWindow?.setOnDismissListener(EqualizerDismissListener(this))
    }

    fun setupSystemUi() {
        // Content is laid out behind the status and navigation bars, the navigation bar is hidden,
        // and sticky immersive mode brings it back only for a swipe.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        // Because content now draws under the status bar, the toolbar gets a top margin equal to
        // the status bar height.
        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbar, WindowInsetsListener())
    }

    // Runs the block on the equalizer worker thread, or on the IO dispatcher once that thread is gone.
    fun launchInBackground(scope: LifecycleCoroutineScope, block: suspend () -> Unit): Job {
        // lifecycleScope is cancelled when the activity is destroyed, so pending service calls
        // stop with it.
        return scope.launch((dispatcher ?: Dispatchers.IO) + exceptionHandler) { block() }
    }

    /** Runs [block] as [launchInBackground] does (the seek-bar listeners call it). */
    fun launch(scope: LifecycleCoroutineScope, block: () -> Unit): Job = launchInBackground(scope) { block() }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
