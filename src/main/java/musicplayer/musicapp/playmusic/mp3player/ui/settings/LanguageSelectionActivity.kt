/*
 * Shows the languages from LanguagePrefs as a list, lets the user tap one, and on confirmation
 * stores it, returns it to the caller as an activity result and hands control to
 * LanguageNavigator. onCreate reads launch flags from the intent, picks a layout variant, seeds
 * selectedIndex from the saved language and attaches LanguageAdapter, whose row clicks rewrite
 * selectedIndex and rebind every row. A native ad loaded by loadAdIfNeeded reports an event that
 * sets pendingSelection and, in the onboarding or reward flows, either proceeds at once or leaves
 * it to onResume. selectedIndex is the state shared by the adapter, the ad callback and
 * applyLanguage.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.settings

import adcallback.AdEventListener
import adconfig.AdSettings
import adholder.NativeAdHolder
import adloader.NativeAdManager
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.dispatch3.ViewClickListener
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.special.BaseActivity
import com.google.android.material.imageview.ShapeableImageView
import databinding.ActivityLanguageSelectionBinding
import decoration.ItemDecorations
import dimens.DimensUtils
import experiment.LayoutExperiment
import features.FeatureFlags
import itembinding.ItemViews
import language.LanguagePrefs
import views.ViewFinder
import musicplayer.musicapp.playmusic.mp3player.widget.TouchScaleFrameLayout
import navigation.LanguageNavigator
import strings.StringDecoder
import textstyle.ColorSpanBuilder
import theme.ThemeSwitcher
import themeutil.ThemeDrawables
import themeutil.ThemeState
import tracking.TrackedScreen
import util.ToastHelper
import java.util.Locale
import java.util.stream.Collectors

class LanguageSelectionActivity : BaseActivity(), TrackedScreen {

    /**
     * Index into LanguagePrefs.languages of the highlighted row; applyLanguage looks it up, so it
     * must stay within that list's bounds or the lookup throws.
     */
    var selectedIndex = 0
    /**
     * Filled in onCreate before the list is attached; used for every unselected row and for all
     * rows in night mode.
     */
    var defaultTextColor = 0
    /**
     * Set by the ad event and consumed once in onResume, which clears it whether or not it
     * proceeds.
     */
    var pendingSelection = false
    /**
     * Chosen in onCreate; it selects the ad container background and animation branch and is
     * passed to the native ad loader.
     */
    var useAltLayout = false

    /**
     * Each launch flag is read from the intent on first access and cached afterwards.
     */
    val isLargeScreen = lazy { intent.getBooleanExtra(EXTRA_LARGE_SCREEN, false) }
    val isNightMode = lazy { intent.getBooleanExtra(EXTRA_NIGHT_MODE, false) }
    val isOnboarding = lazy { intent.getBooleanExtra(EXTRA_ONBOARDING, false) }
    val isRewardEnabled2 = lazy { intent.getBooleanExtra(EXTRA_REWARD, false) }
    @JvmField val adapter = lazy { LanguageAdapter() }
    val binding by lazy { ActivityLanguageSelectionBinding.inflate(layoutInflater) }
    /**
     * Captured lazily, so the timestamp is the moment of first read: onCreate in the onboarding
     * flow, otherwise the first logSelectionAndFinish call.
     */
    val openedAt = lazy { System.currentTimeMillis() }

    /** Hands the chosen language on to [callback]. */
    class Listener(private val callback: app.device.DeviceUtils.Callback) : (String) -> Unit {
        override fun invoke(language: String) {
            callback.onLanguageChanged(language)
        }
    }

    companion object {
        /** The intent extra that ProviderThunk kind 1 reads. */
        @JvmField
        val EXTRA_KEY = StringDecoder.decode("", "")

        /**
         * The first four keys are read by the lazy launch flags; the last two carry the result
         * that applyLanguage writes.
         */
        val EXTRA_LARGE_SCREEN = StringDecoder.decode("", "")
        val EXTRA_NIGHT_MODE = StringDecoder.decode("", "")
        val EXTRA_ONBOARDING = StringDecoder.decode("", "")
        val EXTRA_REWARD = StringDecoder.decode("", "")
        val EXTRA_SELECTED_LANGUAGE = StringDecoder.decode("", "")
        val EXTRA_SELECTED_INDEX = StringDecoder.decode("", "")

        /**
         * Builds the launch intent: isResumed goes in once as given and twice inverted, and a
         * fourth flag is always false, each under a key from StringDecoder.
         */
        fun openLanguageInvoke(isResumed: Boolean, context: Activity): Intent {

            // Launch language picker so the user can choose an in-app language
            return Intent(
            context,
            LanguageSelectionActivity::class.java
        ).apply {
            putExtra(StringDecoder.decode("", ""), isResumed)
            putExtra(StringDecoder.decode("", ""), !isResumed)
            putExtra(StringDecoder.decode("", ""), !isResumed)
            putExtra(StringDecoder.decode("", ""), false)

            }
        }
    }

    override fun getBackgroundDrawable(): Drawable = ThemeDrawables.background(this)

    /**
     * This and isImmersive are both true exactly when the activity was launched for onboarding or
     * with the reward flag.
     */
    override fun isFirstRunFlow(): Boolean = isOnboardingFlow() || isRewardEnabled()

    override fun usesEdgeToEdge(): Boolean = false

    override fun isImmersive(): Boolean = isOnboardingFlow() || isRewardEnabled()

    fun isRewardEnabled(): Boolean = isRewardEnabled2.value

    fun isOnboardingFlow(): Boolean = isOnboarding.value

    /**
     * The result intent and the stored preference both take the name at selectedIndex, so the
     * caller and the saved setting agree.
     */
    fun applyLanguage() {
        // Send the selection back to the caller
        val returnIntent = Intent().apply {
            putExtra(EXTRA_SELECTED_INDEX, selectedIndex)
            putExtra(EXTRA_SELECTED_LANGUAGE, LanguagePrefs.languages[selectedIndex].name)
        }
        setResult(RESULT_OK, returnIntent)
        val language = LanguagePrefs.languages[selectedIndex].name
        // The write happens under a lock on the LanguagePrefs class; the preferences object is
        // created on first use and reused afterwards.
        synchronized(LanguagePrefs::class.java) {
            LanguagePrefs.currentLanguage = language
            if (LanguagePrefs.preferences == null) {
                LanguagePrefs.preferences = getSharedPreferences("app_language", MODE_PRIVATE)
            }
            LanguagePrefs.preferences!!.edit().putString("language", language).apply()
        }
        // Applies the same ThemeSwitcher value as onDestroy, then LanguageNavigator chooses the
        // next step from the onboarding flag.
        ThemeSwitcher.apply(this, 2)
        LanguageNavigator(this).proceed(isOnboardingFlow())

    }

    /** Applies the selected language when the selection is confirmed from the other channel. */
    fun applySelection() = applyLanguage()

    /**
     * Sends a tracking event carrying the screen's open time, then confirms the current selection.
     */
    fun logSelectionAndFinish() {
        ToastHelper.track(StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + openedAt.value)
        applyLanguage()
    }

    /**
     * When ads are disabled in AdSettings the container is hidden and no ad is requested.
     */
    fun loadAdIfNeeded() {
        val isAdLoaded = AdSettings.get(this).enabled
        if (isAdLoaded) {
            binding.adContainer.isVisible = true
            NativeAdManager.instance.load(this, binding.adContainer, useAltLayout, object : AdEventListener {

                override fun onAdEvent() {
                    // Marked pending first, so onResume can still proceed when nothing below does.
                    pendingSelection = true
                    if (isOnboardingFlow()) {
                        // In onboarding, a missing holder or missing ad proceeds immediately.
                        val adUnit = NativeAdManager.instance.currentAd as NativeAdHolder?
                        if (adUnit == null) {
                            logSelectionAndFinish()
                            return
                        }
                        val loadedAd = adUnit.ad
                        if (loadedAd == null) {
                            logSelectionAndFinish()
                            return
                        }

                        // Lower-cased with Locale.ROOT so the substring test doesn't depend on the
                        // device locale; null response info gives null, which counts as no match.
                        val currentAdapterName = loadedAd
                            .responseInfo?.a()
                            ?.lowercase(Locale.ROOT)
                        val shouldLogSelection =
                            currentAdapterName?.contains(StringDecoder.decode("", "")) == true
                                    || currentAdapterName?.contains(StringDecoder.decode("", "")) == true

                        // For matching ads, proceeding is left to onResume
                        if (!shouldLogSelection) {
                            logSelectionAndFinish()
                            return
                        }
                    }

                    // Reached in the reward flow, or in onboarding when the ad matched; with the
                    // reward flag set it proceeds now instead of waiting for onResume.
                    if (isRewardEnabled()) {
                        logSelectionAndFinish()
                    }
                }
            })
        } else {
            binding.adContainer.isVisible = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is picked from the night-mode flag before super.onCreate, so it is in place
        // before the base class and layout are set up.
        ThemeSwitcher.apply(this, if (isNightMode.value) 2 else 1)
        super.onCreate(savedInstanceState)
        // Registers this instance as the current tracked screen; onDestroy clears it.
        TrackedScreen.current = this
        // First access to binding inflates the layout here.
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        binding.toolbar.title = ColorSpanBuilder.format(getString(2131951723))

        // In the reward flow the variant is a coin flip: Math.random() returns a value in [0, 1),
        // so 0.73 picks the alternate layout and 0.5 or below does not; otherwise LayoutExperiment
        // decides.
        useAltLayout =
            if (isRewardEnabled()) Math.random() > 0.5
            else LayoutExperiment.isEnabled()

        // Tints the back button only in day mode with the alternate layout.
        if (isNightMode.value.not() and useAltLayout) {
            binding.backButton.setColorFilter(getColor(2131099899))
        }
        defaultTextColor = getColor(2131100838)

        // indexOfLast returns -1 when no entry matches the current language, and takeIf turns that
        // into 0 so the first row is selected.
        selectedIndex = LanguagePrefs.languages.indexOfLast {
            it.name == LanguagePrefs.currentLanguage
        }.takeIf { it >= 0 } ?: 0

        // Large screens show the up arrow with no title inset; others hide it and indent the title
        // by a dimension resource.
        if (isLargeScreen.value) {
            binding.toolbar.titleMarginStart = 0
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        } else {
            binding.toolbar.titleMarginStart = ToastHelper.dimensionPixelSize(this, 2131165493)
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }
        binding.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.animationView.setOnClickListener(ViewClickListener(this, 2))
        // Reading adapter.value here creates the LanguageAdapter, which snapshots
        // LanguagePrefs.languages at that moment.
        binding.languageList.adapter = adapter.value
        val spacing = ToastHelper.dimensionPixelSize(this, 2131165381)
        binding.languageList.addItemDecoration(
            ItemDecorations.Spacing(spacing, spacing, true, true)
        )
        binding.animationView.setVisibility(View.VISIBLE)
        // The alternate layout uses a solid background colour and two animation choices by feature
        // flag and device-language match; the default layout adds the dark theme as a factor,
        // giving four choices.
        if (useAltLayout) {
            binding.adContainer.setBackgroundColor(getColor(2131099964))
            if (FeatureFlags.isEnabled() && LanguagePrefs.matchesDeviceLanguage(this)) {
                binding.animationView.setAnimation(StringDecoder.decode("", ""))
            } else {
                binding.animationView.setAnimation(StringDecoder.decode("", ""))
            }
        } else {
            binding.adContainer.setBackgroundResource(2131231472)
            if (FeatureFlags.isEnabled() && LanguagePrefs.matchesDeviceLanguage(this)) {
                if (ThemeState.isDark(this)) {
                    binding.animationView.setAnimation(StringDecoder.decode("", ""))
                } else {
                    binding.animationView.setAnimation(StringDecoder.decode("", ""))
                }
            } else if (ThemeState.isDark(this)) {
                binding.animationView.setAnimation(StringDecoder.decode("", ""))
            } else {
                binding.animationView.setAnimation(StringDecoder.decode("", ""))
            }
        }
        binding.animationView.playAnimation()
        // InsetsListener gives the toolbar a top margin equal to the status-bar height.
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.toolbar,
            InsetsListener()
        )

        // Onboarding launches log the open time; other launches send a fixed event.
        if (isOnboardingFlow()) {
            ToastHelper.track(StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + openedAt.value)
        } else {
            ToastHelper.track(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
    }

    override fun onDestroy() {
        // Resets the theme, releases the native ad and clears the tracked screen before the base
        // teardown.
        ThemeSwitcher.apply(this, 2)
        NativeAdManager.instance.destroy(this)
        TrackedScreen.current = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // A pending selection from an ad event is carried out here only in the onboarding or
        // reward flows; the flag is cleared in every case so each event is handled at most once
        // here.
        if (pendingSelection) {
            if ((isOnboardingFlow() || isRewardEnabled())) {
                logSelectionAndFinish()
            }
            pendingSelection = false
        }
    }

    /**
     * Pairs a language option with a flag lookup keyed by language; each instance builds its own
     * copy of the map.
     */
    class LanguageItem(val option: LanguagePrefs.LanguageOption) {
        val flagIcons = HashMap<String, Int>().apply {
            put(LanguagePrefs.ENGLISH, 2131231333)
            put(LanguagePrefs.SPANISH, 2131755092)
            put(LanguagePrefs.FRENCH, 2131755030)
            put(LanguagePrefs.GERMAN, 2131755042)
            put(LanguagePrefs.PORTUGUESE, 2131755070)
            put(LanguagePrefs.RUSSIAN, 2131755074)
            put(LanguagePrefs.TURKISH, 2131755088)
            put(LanguagePrefs.HINDI, 2131755024)
            put(LanguagePrefs.BENGALI, 2131755039)
            put(LanguagePrefs.MARATHI, 2131755043)
            put(LanguagePrefs.ARABIC, 2131755044)
            put(LanguagePrefs.TELUGU, 2131755063)
            put(LanguagePrefs.VIETNAMESE, 2131755018)
            put(LanguagePrefs.INDONESIAN, 2131755023)
            put(LanguagePrefs.KOREAN, 2131755087)
            put(LanguagePrefs.ITALIAN, 2131755045)
            put(LanguagePrefs.DUTCH, 2131755021)
            put(LanguagePrefs.THAI, 2131755089)
            put(LanguagePrefs.POLISH, 2131755041)
            put(LanguagePrefs.MALAY, 2131755093)
            put(LanguagePrefs.UKRAINIAN, 2131755052)
            put(LanguagePrefs.PHILIPPINE, 2131755031)
            put(LanguagePrefs.BURMESE, 2131755090)
            put(LanguagePrefs.URDU, 2131755086)
            put(LanguagePrefs.NEPALI, 2131755020)
        }
    }

    /**
     * Inner class so rows can read and write the activity's selectedIndex, night-mode flag and
     * default text colour.
     */
    inner class LanguageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>()
    {
        /**
         * One item per entry in LanguagePrefs.languages, in the same order, so a row position
         * equals an index into that list.
         */
        val items: List<LanguageItem> = LanguagePrefs.languages.stream()
            .map { LanguageItem(it) }
            .collect(Collectors.toList())

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val view = android.view.LayoutInflater.from(parent.context).inflate(
                2131558612,
                parent,
                false
            )
            // missingId is set to each child's id just before looking it up, so a failed lookup
            // names exactly that view; for example a missing flag view leaves it at the second id.
            var missingId = 2131362105
            val container = ViewFinder.find(2131362105, view) as LinearLayout?
            if (container != null) {
                missingId = 2131362118
                val flagView = ViewFinder.find(2131362118, view) as ShapeableImageView?
                if (flagView != null) {
                    missingId = 2131362593
                    val nameView = ViewFinder.find(2131362593, view) as TextView?
                    if (nameView != null) {
                        // The row root must be a TouchScaleFrameLayout; the holder exposes the
                        // root and three children through ItemViews.
                        val root = view as TouchScaleFrameLayout
                        val views = ItemViews(root, container, flagView, nameView, 9)
                        return LanguageViewHolder(views)
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException(StringDecoder.decode("", "") + resourceName)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder as LanguageViewHolder
            val item = items[position]
            val binding = holder.views
            val root = binding.root as TouchScaleFrameLayout
            val flagView = binding.flagView as ShapeableImageView
            val nameView = binding.nameView as TextView

            // Tapping stores the row's current adapter position and rebinds every row, which moves
            // the highlight off the previously selected row.
            root.setOnClickListener {
                selectedIndex = holder.bindingAdapterPosition
                notifyDataSetChanged()
            }
            val option = item.option

            // The English entry shows a string resource instead of its stored name; every other
            // entry shows option.name as is.
            if (TextUtils.equals(option.name, LanguagePrefs.ENGLISH)) {
                nameView.setText(2131952495)
            } else {
                nameView.text = option.name
            }

            // Options whose key has no flag entry fall back to the same icon used for English.
            val flagIconRes =
                item.flagIcons[option.key] ?: 2131231333
            flagView.setImageResource(flagIconRes)

            val isSelected = holder.bindingAdapterPosition == selectedIndex
            // Night mode uses the default colour for every row and leaves the flag's colour filter
            // untouched.
            if (isNightMode.value) {
                nameView.setTextColor(defaultTextColor)
            } else {
                if (isSelected) {
                    val highlightTextColor = nameView.context.getColor(2131099791)
                    nameView.setTextColor(highlightTextColor)
                } else {
                    nameView.setTextColor(defaultTextColor)
                }
                // Only the selected English row gets its flag tinted; clearing the filter
                // otherwise keeps a recycled row from carrying an old tint.
                val isSelectedDefaultCourse = isSelected && TextUtils.equals(option.name, LanguagePrefs.ENGLISH)
                if (isSelectedDefaultCourse) {
                    val filterIconColor = flagView.context.getColor(2131099791)
                    flagView.setColorFilter(filterIconColor)
                } else {
                    flagView.clearColorFilter()
                }
            }
            (binding.container as LinearLayout).isSelected = isSelected
            (binding.root as TouchScaleFrameLayout).isSelected = isSelected
            ViewCompat.setElevation(flagView, DimensUtils.dpToPx(2))
        }
    }

    /**
     * Holds the ItemViews built in onCreateViewHolder; onBindViewHolder casts each holder back to
     * this type.
     */
    inner class LanguageViewHolder(val views: ItemViews) :
        RecyclerView.ViewHolder(views.root as TouchScaleFrameLayout)
}
