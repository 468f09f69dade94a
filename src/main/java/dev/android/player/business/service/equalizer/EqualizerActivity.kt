/*
 * Runs an equalizer screen with up to five vertical band sliders, bass and virtualizer arc
 * sliders, and a row of preset tabs, all backed by a multi-process preference store reached
 * through EqualizerSettings. onCreate finds the views and writes the band frequency labels.
 * onCreateOptionsMenu fetches the enable switch and posts a DeferredAction. Toggling goes through
 * onCheckedChanged into setEqualizerEnabled, then selectTab, then applyEqualizerLevels. Each
 * change is saved to preferences first, then a numbered message sent to MessageHandler starts a
 * background action on TaskExecutor. minLevel and maxLevel are shared state that
 * applyEqualizerLevels fills and every band slider's range depends on.
 */
package dev.android.player.business.service.equalizer

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import app.AppContextHolder as AppContext
import app.DeferredAction
import app.audio.equalizer.EqualizerPresets
import app.audio.equalizer.ProcessPrefs as EqualizerSettings
import app.model2.BaseThemeActivity as BaseActivity
import com.google.android.material.tabs.TabLayout
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar
import common.SharedAction
import common.SharedCommand
import common.SharedTask
import dev.android.player.framework.storage.provider.MultiProcessPreferences
import dev.android.player.widget.misc.ArcSeekBar
import effects.EffectAction
import executor.BackgroundExecutor as TaskExecutor
import util.ToastHelper
import listeners.BandSeekBarListener
import listeners.BassChangeListener
import listeners.PopupDismissListener
import listeners.SelectTabTask
import listeners.TabSelectListener
import listeners.VirtualizerChangeListener
import locale.LyricsRemoteViewConfig as LanguagePrefs
import musicplayer.playmusic.audioplayer.themes.ThemeManager
import app.ui.popup.WrapContentPopupWindow as AppPopupWindow
import io.reactivex.rxjava3.disposables.CompositeDisposable as DisposableBag
import strings.StringDecoder
import utils.LayoutUtils
import utils.ViewUtils
import java.lang.ref.WeakReference
import musicplayer.musicapp.playmusic.mp3player.R
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Formatter
import java.util.Locale

class EqualizerActivity: BaseActivity(), CompoundButton.OnCheckedChangeListener, PresetPopupView.OnItemClickListener {

    /**
     * Disposed in onDestroy before the superclass teardown runs.
     */
    val disposables = DisposableBag()
    /**
     * At most one popup is kept; showPresetPopup dismisses the previous one before replacing this
     * reference.
     */
    var popupWindow: AppPopupWindow? = null

    var anchorView: ViewGroup? = null
    var tabLayout: TabLayout? = null

    var switchView: Switch? = null
    var noEffect = false
    var presetNameView: TextView? = null
    var arrowView: ImageView? = null
    /**
     * Display names looked up by the preset index stored in preferences, in setEqualizerEnabled
     * and onItemClick.
     */
    var presetNames: Array<String>? = null

    var toolbar: Toolbar? = null
    var disabledOverlay: View? = null
    var bassSeekBar: ArcSeekBar? = null
    var virtualizerSeekBar: ArcSeekBar? = null

    /**
     * Set only when applyEqualizerLevels receives a tab that differs from the stored preset while
     * the equalizer is enabled.
     */
    var currentPreset = 0
    /**
     * Band level bounds filled by applyEqualizerLevels, from preferences or the -1500..1500
     * default; a slider's progress is the level minus minLevel.
     */
    var minLevel = 0
    var maxLevel = 0

    var bandContainer: ViewGroup? = null
    lateinit var settings: EqualizerSettings
    /**
     * Holds the activity weakly, so messages still queued after the activity is collected are
     * dropped.
     */
    val handler = MessageHandler(this)
    /**
     * Stays 5 from API 28 on; below that it is replaced by a stored int, and 0 means onCreate's
     * loop sets up no band. It must not exceed 5, the size of the arrays and id lists below.
     */
    var bandCount = 5

    /**
     * Index i of these arrays and of the three id arrays refers to the same band.
     */
    val bandSeekBars = arrayOfNulls<VerticalSeekBar>(5)
    val bandValueViews = arrayOfNulls<TextView>(5)
    /**
     * Slot 0 shows the lower level bound and slot 1 the upper bound, both divided by 100.
     */
    val levelLabels = arrayOfNulls<TextView>(2)
    val bandLabels = arrayOfNulls<TextView>(5)

    val bandSeekBarIds = intArrayOf(
        R.id.eq_seekbar_band_1, R.id.eq_seekbar_band_2,
        R.id.eq_seekbar_band_3, R.id.eq_seekbar_band_4,
        R.id.eq_seekbar_band_5
    )
    val bandValueIds = intArrayOf(
        R.id.eq_label_value_band_1, R.id.eq_label_value_band_2,
        R.id.eq_label_value_band_3, R.id.eq_label_value_band_4,
        R.id.eq_label_value_band_5
    )
    val bandLabelIds = intArrayOf(
        R.id.eq_label_band_1, R.id.eq_label_band_2,
        R.id.eq_label_band_3, R.id.eq_label_band_4,
        R.id.eq_label_band_5
    )

    /**
     * Shared output buffer of formatter, which appends to it, so it is cleared before each band
     * label is formatted.
     */
    val formatBuilder = StringBuilder()
    val formatter = Formatter(formatBuilder, Locale.ENGLISH)

    override fun attachBaseContext(newBase: Context) {
        // The context is wrapped before the superclass sees it, so resources resolve through
        // LanguagePrefs' configuration.
        super.attachBaseContext(LanguagePrefs.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        this.setContentView(R.layout.music_equalizer)
        this.settings = EqualizerSettings.getInstance(AppContext.context)

        // The band count comes from preferences only below API 28.
        if (Build.VERSION.SDK_INT < 28) {
            bandCount = this.settings.prefs.getInt(StringDecoder.decode("", ""), 0)
        }

        tabLayout = findViewById(R.id.eq_presets)
        bandContainer = findViewById(R.id.bands_container)
        bassSeekBar = findViewById(R.id.bass)
        virtualizerSeekBar = findViewById(R.id.virtualizer)
        toolbar = findViewById(R.id.toolbar)
        disabledOverlay = findViewById(R.id.equalizer_disabled_overlay)
        // Swallow touches while the equalizer is disabled
        disabledOverlay?.setOnTouchListener { _, _ ->
            return@setOnTouchListener true
        }

        presetNameView = findViewById(R.id.preset_name)
        arrowView = findViewById(R.id.arrow)
        anchorView = findViewById(R.id.header)
        presetNames = resources.getStringArray(R.array.preset_names)

        val container = bandContainer!!
        levelLabels[0] = container.findViewById(R.id.eq_label_lower)
        levelLabels[1] = container.findViewById(R.id.eq_label_upper)

        // Below API 28 the band frequency list is a stored string; from 28 on it is a decoded
        // constant.
        val bandData: String? = if (Build.VERSION.SDK_INT < 28) {
            this.settings.prefs.getString(StringDecoder.decode("", ""), null)
        } else {
            StringDecoder.decode("", "")
        }

        // A null or empty string falls back to EqualizerPresets.defaultBands, using the stored
        // count below API 28 and 5 otherwise.
        val bandFreqData = if (TextUtils.isEmpty(bandData)) {
            val c: Int
            c = if (Build.VERSION.SDK_INT < 28) {
                this.settings.prefs.getInt(StringDecoder.decode("", ""), 0)
            } else {
                5
            }
            EqualizerPresets.defaultBands(c)
        } else {
            bandData
        }
        // Trailing empty pieces are dropped, so a string that ends with the separator yields no
        // extra zero entry.
        val parts = bandFreqData!!.split(Regex(StringDecoder.decode("", ""))).dropLastWhile { it.isEmpty() }.toTypedArray()
        val freqValues = IntArray(parts.size)

        // A piece that is not an integer leaves its slot at 0 and only prints the stack trace.
        parts.forEachIndexed { index, it ->
            try {
                freqValues[index] = it.toInt()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }

        // Uses whatever minLevel and maxLevel hold at this point; applyEqualizerLevels later sets
        // each slider's progress and max again.
        val freqRange = maxLevel - minLevel

        for (band in 0 until (bandCount)) {
            // Integer division runs before the float conversion, so 3500 becomes 3.0. A stored
            // 14000000 becomes 14000.0, and the check below reduces it to 14.0 and adds the
            // decoded suffix.
            var freqValue = (freqValues[band] / 1000).toFloat()
            var suffix = ""

            if (freqValue >= 1000) {
                freqValue /= 1000
                suffix = StringDecoder.decode("", "")
            }

            val bandLabelView: TextView = container.findViewById(bandLabelIds[band])
            bandLabels[band] = bandLabelView

            bandSeekBars[band] = container.findViewById(bandSeekBarIds[band])
            val bandSeekBar = bandSeekBars[band]!!
            bandSeekBar.progress = freqRange / 2
            bandSeekBar.max = freqRange
            bandSeekBar.tag = band
            bandSeekBar.setOnSeekBarChangeListener(BandSeekBarListener(this))

            bandValueViews[band] = container.findViewById(bandValueIds[band])
            val valueView = bandValueViews[band]!!
            var bandLabelText: String
            bandLabelText = ""

            // Below API 28 the shared Formatter is used. From 28 on a DecimalFormat with English
            // symbols is used, so neither path takes its decimal separator from the device locale.
            if (Build.VERSION.SDK_INT < 28) {
                val valuePattern = StringDecoder.decode("", "")
                // Without this reset the formatter would append this band's text to the previous
                // band's.
                formatBuilder.setLength(0)
                bandLabelText = formatter.format(Locale.ENGLISH, valuePattern, freqValue).toString()
            } else {
                val format = DecimalFormat(StringDecoder.decode("", ""), DecimalFormatSymbols(Locale.ENGLISH))
                bandLabelText = format.format(freqValue)
            }
            valueView.text = "$bandLabelText$suffix${StringDecoder.decode("", "")}"
        }

        container.postInvalidate()

        tabLayout!!.addOnTabSelectedListener(TabSelectListener(this))
        presetNameView!!.setOnClickListener { showPresetPopup() }
        arrowView!!.setOnClickListener { showPresetPopup() }

        toolbar!!.setBackgroundColor(getColor(R.color.colorAccent))
        window.navigationBarColor = getColor(R.color.colorAccent)
        window.statusBarColor = getColor(R.color.colorAccent)
        val backgroundView = findViewById<View>(R.id.background)
        // Resolves colorAccent from a fresh theme built from ThemeManager.currentThemeRes, rather
        // than from this activity's own theme.
        backgroundView.setBackgroundColor(SharedAction.resolveThemeAttr(AppContext.context.resources.newTheme(), ThemeManager.currentThemeRes, true, com.google.android.material.R.attr.colorAccent, true).data)

        setSupportActionBar(this.toolbar!!)
        val actionBar = supportActionBar!!
        actionBar.setHomeButtonEnabled(true)
        actionBar.setDisplayHomeAsUpEnabled(true)

        // The toolbar gets its status-bar margin from the InsetsListener installed here.
        hideSystemUi()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menuInflater.inflate(R.menu.enabled_toggle_menu, menu)
        val menuItem = menu.findItem(R.id.equalizer_enabled_switch)

        // switchView stays null until the menu is inflated here.
        switchView = menuItem.actionView as Switch

        val initRunnable = DeferredAction(this, 7)

        // Posting the action through the handler runs it later on the UI thread, after the menu
        // setup has returned true.
        handler.post(initRunnable)

        return true
    }

    /**
     * Saves a newly chosen preset, then rebuilds the level bounds and places every band slider at
     * the level that preset stores.
     */
    fun applyEqualizerLevels(tab: Int) {
        var currentPreset = tab
        // Quick tab changes collapse into one background action, because any pending message 2 is
        // removed before a new one is sent with a 100 ms delay.
        if (currentPreset != settings.getCurrentPreset() && settings.isEnabled()) {
            ( settings.prefs.edit() as MultiProcessPreferences.PreferencesEditor ).putInt(StringDecoder.decode("", ""), currentPreset).apply()

            this.currentPreset = currentPreset
            handler.removeMessages(2)
            handler.sendEmptyMessageDelayed(2, 100L)
        }


        // The bounds string is read from preferences only below API 28; from 28 on it is a decoded
        // constant.
        val levelsData = if (Build.VERSION.SDK_INT < 28) {
            settings.prefs.getString(StringDecoder.decode("", ""), null)
        } else {
            StringDecoder.decode("", "")
        }

        val levels = if (TextUtils.isEmpty(levelsData)) {
            // Used when no bounds string exists, giving a slider range of 3000.
            intArrayOf(-1500, 1500)
        } else {
            val levelData = levelsData!!.split(Regex(StringDecoder.decode("", ""))).dropLastWhile { it.isEmpty() }.toTypedArray()
            val levelValues = IntArray(levelData.size)

            // Unlike the frequency parsing in onCreate, a piece that is not an integer throws
            // NumberFormatException out of this method.
            levelData.forEachIndexed { index, it ->
                val levelValue = it.toInt()
                levelValues[index] = levelValue
            }

            levelValues
        }

        minLevel = levels[0]
        maxLevel = levels[1]
        val range = (maxLevel - minLevel)

        // With the default bounds the labels read -15 and 15.
        levelLabels[0]!!.text = (minLevel / 100).toString()
        levelLabels[1]!!.text = (maxLevel / 100).toString()

        // Preset 0 is the leading custom tab, which has its own stored string. Preset n of 1 or
        // more maps to entry n-1: a stored string below API 28, or the iteration order of
        // EqualizerPresets.presets' values from 28 on.
        val presetBandsData = if (settings.getCurrentPreset() < 1) {
            var b = settings.prefs.getString(StringDecoder.decode("", ""), null)
            if (TextUtils.isEmpty(b)) {
                b = EqualizerPresets.defaultBands(bandCount)
            }
            b
        } else {
            var b = if (Build.VERSION.SDK_INT < 28) {
                settings.prefs.getString(StringDecoder.decode("", "") + (settings.getCurrentPreset() - 1), null)
            } else {
                EqualizerPresets.presets.values.toList()[settings.getCurrentPreset() - 1]
            }

            if (TextUtils.isEmpty(b)) {
                b = EqualizerPresets.defaultBands(bandCount)
            }
            b
        }

        var bands: Array<String>? = null
        if (presetBandsData != null) {
            bands = presetBandsData.split(Regex(StringDecoder.decode("", ""))).dropLastWhile { it.isEmpty() }.toTypedArray()
        }

        // All five slots are visited, and slots whose slider was never looked up in onCreate are
        // skipped.
        for (i in bandSeekBarIds.indices) {
            if (bandSeekBars[i] == null) {
                continue
            }

            var level = 0
            if (bands != null) {
                if (bands[i] != null) {
                    val bandData = bands[i]
                    level = Integer.parseInt(bandData)
                }
            }

            // Example: with min -1500, a band level of 300 gives progress 1800 on a slider whose
            // max is 3000.
            val progress = level - minLevel
            bandSeekBars[i]!!.progress = progress
            bandSeekBars[i]!!.max = range
        }
    }

    override fun onCheckedChanged(value: CompoundButton, checked: Boolean) {
        ( settings.prefs.edit() as MultiProcessPreferences.PreferencesEditor ).putBoolean(StringDecoder.decode("", ""), checked).apply()

        setEqualizerEnabled(checked)

        applyEqualizerLevels(tabLayout!!.selectedTabPosition)
        // Message 1 is sent without delay or de-duplication, unlike messages 2 and 3.
        handler.sendEmptyMessage(1)

        // Records the toggle through ToastHelper.track, choosing one of two decoded labels by the
        // new state.
        ToastHelper.track(StringDecoder.decode("", ""), StringDecoder.decode(if (checked) {
            ""
        } else {
            ""
        }, ""))
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Maps message codes 1 to 5 onto background actions run by TaskExecutor; any other code does
     * nothing.
     */
    class MessageHandler: Handler {
        val activityRef: WeakReference<EqualizerActivity>

        constructor(activity: EqualizerActivity) {
            this.activityRef = WeakReference(activity)
        }

        override fun handleMessage(msg: Message) {
            // No action runs once the activity has been garbage collected.
            val activity = activityRef.get() ?: return
            super.handleMessage(msg)

            val what = msg.what
            if (what == 1) {
                TaskExecutor.execute(EffectAction(17))

                return
            }

            if (what == 2) {
                TaskExecutor.execute(SharedAction(25))

                return
            }

            // Message 3 is the delayed message sent by onItemClick.
            if (what == 3) {
                TaskExecutor.execute(SharedCommand(16))

                return
            }

            if (what == 4) {
                TaskExecutor.execute(SharedTask(13))

                return
            }

            if (what != 5) {
                return
            }

            TaskExecutor.execute(EffectAction(18))
        }
    }

    fun selectTab(tab: Int) {
        // The tab change is posted to run later on the UI thread, while the levels are applied
        // right away.
        tabLayout!!.post(SelectTabTask(this, tab, 0))
        applyEqualizerLevels(tab)
    }

    fun setEqualizerEnabled(value: Boolean) {
        // When the equalizer is disabled the overlay becomes visible, and its touch listener
        // swallows input to the controls beneath it.
        disabledOverlay!!.visibility = if (value) View.GONE else View.VISIBLE
        findViewById<View>(R.id.seekbar_layout).visibility = if (value) View.GONE else View.VISIBLE

        val currentTab = settings.getCurrentPreset()
        val presetData = settings.getPresetNames()

        // The preset names arrive as one delimited string and are split like the band data.
        val presets = presetData.split(Regex(StringDecoder.decode("", ""))).dropLastWhile { it.isEmpty() }.toTypedArray()

        // The tabs are rebuilt only when their count differs from the number of presets plus the
        // leading custom tab; with three preset names the row must hold four tabs. Each addTab
        // call selects its tab only if the row was empty, so the custom tab ends up selected
        // before selectTab runs.
        if (presets.size + 1 != tabLayout!!.tabCount) {
            tabLayout!!.removeAllTabs()

            tabLayout!!.newTab().also {
                it.setText(getString(R.string.pref_equalizer_custom))
                tabLayout!!.addTab(it, tabLayout!!.tabCount == 0)
            }

            presets.forEach {
                tabLayout!!.newTab().also { tab ->
                    tab.setText(it)
                    tabLayout!!.addTab(tab, tabLayout!!.tabCount == 0)
                }
            }

            selectTab(currentTab)
        } else {
            selectTab(currentTab)

        }

        // Both arc sliders use a 0..1000 scale filled from the stored strengths.
        this.bassSeekBar!!.max = 1000
        this.bassSeekBar!!.progress = settings.getBassStrength()
        this.bassSeekBar!!.setOnChangeListener(BassChangeListener(this))

        this.virtualizerSeekBar!!.max = 1000
        this.virtualizerSeekBar!!.progress = settings.getVirtualizerStrength()
        this.virtualizerSeekBar!!.setOnChangeListener(VirtualizerChangeListener(this))

        // The preset name shown comes from an int preference, independent of the selected tab.
        presetNameView?.let {
            presetNames?.let {  presets ->
                val preset = settings.prefs.getInt(StringDecoder.decode("", ""), 0)
                presetNameView!!.text = presets[preset]
            }
        }
    }

    fun showPresetPopup() {
        // Dismissing the old popup first stops two popups from stacking.
        popupWindow?.dismiss()

        val contentView = PresetPopupView(this).apply {
            setOnItemClickListener(this@EqualizerActivity)
        }
        val popupWindow = AppPopupWindow(this).apply {
            setContentView(contentView)
            setBackgroundDrawable(getDrawable(R.drawable.bg_popup))
            isOutsideTouchable = true
            isFocusable = true
        }

        val offsets = LayoutUtils.measure(contentView)

        // In right-to-left layouts the popup shifts by the plain offset; otherwise it shifts left
        // by that offset plus offsets[0].
        val xOffset = if (LayoutUtils.isRtl(anchorView)) {
            ViewUtils.getPopupOffset(this)
        } else {
            -(ViewUtils.getPopupOffset(this) + offsets[0])
        }

        val anchorView = anchorView!!
        // The y offset moves the popup up by the anchor's height plus offsets[1] from the
        // drop-down position below the anchor.
        popupWindow.showAsDropDown(anchorView, xOffset, -(anchorView.getHeight() + offsets[1]), 8388613)
        arrowView?.animate()?.rotation(180f)?.setDuration(300L)?.start()
        popupWindow.setOnDismissListener(PopupDismissListener(this, 0))
        this.popupWindow = popupWindow
    }

    override fun onItemClick(index: Int) {
        ( settings.prefs.edit() as MultiProcessPreferences.PreferencesEditor ).putInt(StringDecoder.decode("", ""), index).apply()

        // Any pending message 3 is removed before a new one is sent after 100 ms, so repeated
        // picks start one background action.
        handler.removeMessages(3)
        handler.sendEmptyMessageDelayed(3, 100L)

        popupWindow?.dismiss()
        presetNameView?.let {
            presetNames?.let {
                // The index is used directly on presetNames, so it has to be within that array's
                // bounds.
                presetNameView!!.text = presetNames!![index]
            }
        }
    }

    override fun onResume() {
        super.onResume()
        ToastHelper.trackPage(StringDecoder.decode("", ""))
    }

    fun hideSystemUi() {
        // Lays the content out under the system bars and hides the navigation bar in sticky
        // immersive mode.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)

        val listener = InsetsListener()
        ViewCompat.setOnApplyWindowInsetsListener(toolbar!!, listener)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        if (hasFocus) {
            // This is run again whenever focus returns, so the flags are restored after the system
            // has cleared them.
            hideSystemUi()
        }
    }

    companion object {

        const val REQUEST_NONE = 0
    }
}
