/*
 * Hosts the theme-selection screen: it fits the header to the status bar, sets up the toolbar and
 * fills a grid of backgrounds. A tap on a background opens either the gallery picker or the theme
 * preview. The view model is created in onSetup and must exist before onViewReady observes its
 * state and, when a host activity is present, starts loading data. The public flags appBarExpanded
 * and pendingAnimation are written by the app bar listener and read in onResume to choose events.
 * The inner pager adapter builds one list page per theme, skipping the first theme.
 */
package app.themeselect

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewbinding.ViewBinding
import analytics.EventTracker
import app.bootstrap.SwitchLambda
import app.click.ClickActionListener
import app.dispatch4.DeferredRunnable
import app.model2.BindingFragment
import app.observers.ThemeStateObserver
import app.prefs.ScreenUtils
import app.prefs.ViewEffects
import app.recycler.SpacingDecorations
import app.theme.adapter.BackgroundColorAdapter
import app.theme.viewmodel.ThemeSelectInitializer
import app.theme.viewmodel.ThemeSelectViewModel
import com.google.android.play.core.appupdate.d_2
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import strings.StringDecoder
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentThemeSelectBinding
import musicplayer.musicapp.playmusic.mp3player.ui.gallery.GalleryActivity
import musicplayer.musicapp.playmusic.mp3player.ui.theme.ThemePreviewActivity
import musicplayer.playmusic.audioplayer.themes.ThemeManager
import musicplayer.playmusic.audioplayer.themes.bean.Background
import musicplayer.playmusic.audioplayer.themes.bean.ThemeList

/**
 * The binding type is the generic ViewBinding, so every access casts it to
 * FragmentThemeSelectBinding and asserts it non-null; these accesses need a live view.
 */
class ThemeSelectFragment : BindingFragment<ViewBinding>() {

    /**
     * Built on first access by SwitchLambda; onViewReady casts the result to GridLayoutManager, so
     * that lambda must produce one.
     */
    private val gridLayoutManager by lazy(SwitchLambda(this, 1))
    /**
     * Registered during construction, before the fragment starts, as the activity-result API
     * requires; the returned result is ignored.
     */
    private val themePreviewLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            StartActivityForResult()
        ) {
        }
    /**
     * Null until onCreate registers it; the safe call in onBackgroundSelected skips the launch
     * while it is null.
     */
    private var galleryLauncher: ActivityResultLauncher<Intent>? = null
    var themeAdapter: BackgroundColorAdapter? = null
    /**
     * Starts true and is rewritten by the app bar listener on every offset change; onResume logs
     * its extra event only while it is true.
     */
    var appBarExpanded: Boolean = true
    /**
     * Set by the app bar listener after a full collapse and cleared once the bar is back at offset
     * zero and the event is logged.
     */
    var pendingAnimation: Boolean = false
    private lateinit var viewModel: ThemeSelectViewModel

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return FragmentThemeSelectBinding.inflate(inflater)
    }

    /**
     * Relies on viewModel already having been assigned in onSetup, because both the state observer
     * and the initializer use it.
     */
    override fun onViewReady(view: View, bundle: Bundle?) {

        // Match the screen width and the status bar height
        (binding!! as FragmentThemeSelectBinding).backgroundImage.let { imageView ->
            imageView.layoutParams = imageView.layoutParams.apply {
                width = ScreenUtils.getScreenWidth(requireContext())
                height = ScreenUtils.getStatusBarHeight(requireContext())
            }
        }

        // Initial Toolbar
        ((activity as? AppCompatActivity))?.apply {
            setSupportActionBar((binding!! as FragmentThemeSelectBinding).toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(false)
        }
        (binding!! as FragmentThemeSelectBinding).headerImage.setOnClickListener(ClickActionListener(this, 4))
        (binding!! as FragmentThemeSelectBinding).toolbar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // Adds to the existing margin, so the toolbar sits below the status bar; running this
            // twice would add the height twice.
            topMargin += ScreenUtils.getStatusBarHeight(requireContext())
        }
        (binding!! as FragmentThemeSelectBinding).titleText.let {
            // Left, right and bottom padding are set to zero; only the top keeps its value plus
            // the status bar height.
            it.setPadding(0, it.paddingTop + ScreenUtils.getStatusBarHeight(requireContext()), 0, 0)
        }

        // Recycler View
        if (ViewEffects.shouldUseSoftwareLayer()) {
            (binding!! as FragmentThemeSelectBinding).themeList.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
        (binding!! as FragmentThemeSelectBinding).themeList.layoutManager = gridLayoutManager as GridLayoutManager
        // The adapter's third callback argument is dropped; type and background go on to
        // onBackgroundSelected.
        themeAdapter = BackgroundColorAdapter().apply {
            clickListener = { type, background, _ ->
                onBackgroundSelected(type, background)
            }
        }
        (binding!! as FragmentThemeSelectBinding).themeList.adapter = themeAdapter
        (binding!! as FragmentThemeSelectBinding).themeList.addItemDecoration(
            SpacingDecorations.SpacingItemDecoration(
                d_2.r(14), d_2.r(20), false, false
            )
        )
        // Tied to the view lifecycle, so the observer stops when the view is destroyed even if the
        // fragment lives on.
        viewModel.state.observe(viewLifecycleOwner, ThemeStateObserver(this, 1))
        (binding!! as FragmentThemeSelectBinding).appBar.post(DeferredRunnable(this, 1))
        // Data loading is skipped when no host activity is attached.
        if (hostActivity != null) {
            ThemeSelectInitializer(viewModel).initData()
        }
    }

    /**
     * Logs the choice, then routes it: one fixed background id opens the gallery picker with an
     * integer extra of 2000, and any other background opens the preview.
     */
    fun onBackgroundSelected(type: String?, background: Background?) {
        // The event value is built from the id after two replacements; with a null background,
        // Kotlin's string concatenation appends the text null.
        EventTracker.logEvent(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + background?.id?.replace(StringDecoder.decode("", ""), "")
                ?.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        )
        if (TextUtils.equals(background?.id, StringDecoder.decode("", ""))) {
            galleryLauncher?.launch(Intent(hostActivity, GalleryActivity::class.java).apply {
                putExtra(StringDecoder.decode("", ""), 2000)
            })
        } else {
            // Show Preview Theme
            themePreviewLauncher.launch(Intent(hostActivity, ThemePreviewActivity::class.java).apply {
                putExtras(Bundle().apply {
                    putParcelable(StringDecoder.decode("", ""), background)
                    // The boolean extra records whether type matched a fixed value.
                    putBoolean(StringDecoder.decode("", ""), TextUtils.equals(type, StringDecoder.decode("", "")))
                })
            })
        }
    }

    /**
     * Scoped to this fragment through the factory, so the same view model is returned across
     * configuration changes.
     */
    override fun onSetup() {
        viewModel = ViewModelProvider(this, ThemeSelectViewModel.ThemeSelectViewModelFactory()).get(ThemeSelectViewModel::class.java)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setHasOptionsMenu(true)
        // Stores a persisted flag each time the fragment is created; apply writes it
        // asynchronously.
        ThemeManager.prefs.edit().putBoolean("enter_theme", true).apply()
        // Registered in onCreate, before the fragment starts; each result is handed to a new
        // PickResultCallback.
        galleryLauncher = registerForActivityResult(StartActivityForResult()) { PickResultCallback(0, this).onActivityResult(it) }
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // Delegates entirely to BindingFragment, which inflates through inflateBinding.
        return super.onCreateView(layoutInflater, viewGroup, bundle)
    }

    /**
     * On each resume it logs one event only while the app bar is expanded and one unconditionally.
     * It also logs one event for every position the scroll view reports as visible, numbered from
     * 1.
     */
    override fun onResume() {
        super.onResume()
        if (appBarExpanded) EventTracker.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        EventTracker.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        (binding!! as FragmentThemeSelectBinding).scrollView.visiblePositions?.forEachIndexed { _, value ->
            EventTracker.logEvent(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + ((value as Number).toInt() + 1)
            )
        }
    }

    companion object {
        /** The theme page that the pager opens at. */
        const val defaultPage = 0
    }

    /**
     * Each page is a ThemeListFragment for the theme at position + 1; themeList is lateinit, so it
     * must be assigned before the pager asks for items.
     */
    inner class ThemePagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        lateinit var themeList: ThemeList

        override fun createFragment(position: Int): Fragment {
            val fragment: Fragment = ThemeListFragment()
            val bundle = Bundle()
            bundle.putInt(StringDecoder.decode("", ""), position)
            // The first theme is not shown as a page
            bundle.putParcelableArrayList(
                StringDecoder.decode("", ""),
                themeList.themes[position + 1].backgrounds!! as ArrayList<Background>
            )
            // The page also receives the code of that same shifted theme.
            bundle.putString(StringDecoder.decode("", ""), themeList.themes[position + 1].code)
            fragment.setArguments(bundle)
            return fragment
        }

        override fun getItemCount(): Int {
            // One page fewer than themes: with 5 themes there are 4 pages, mapping positions 0 to
            // 3 onto themes 1 to 4.
            return themeList.themes.size - 1
        }
    }

}
