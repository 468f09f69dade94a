/*
 * Runs the main screen: a three-page ViewPager2 kept in step with a bottom navigation bar, under a
 * toolbar with a settings action. A tab tap moves the pager through TabSelectionListener. Each
 * page change then flows back through PageChangeCallback, which may launch
 * OnMainTabChangeShowCoroutine, saves the page index to preferences and reselects the matching
 * tab. The binding and menuProvider exist only between onCreateView and onDestroyView, so every
 * method that dereferences binding with !! must run inside that window.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import app.model2.BaseLazyFragment
import app.prefs.AppPrefs
import app.scheduler.util.MultiDelegate
import app.functions.DispatchConsumer
import app.scheduler.util.AbstractSetOperations as SetOperations
import app.typeface.SharedHelpers
import app.bootstrap.ScanHelper
import app.bootstrap.OnMainTabChangeShowCoroutine
import app.backup.adapter.ClickHandler
import app.ui2.PlaceholderView
import app.fileutil.LibraryHolder
import app.cache.CommonUtils
import app.callback.VisibilityListener
import app.coroutines.CoroutineLauncher
import app.vallavex.VallaVexHandler
import music.library.AppGlobals
import player2.PlayerServiceClient
import dev.android.player.framework.utils.statics.PlayerActionStatics
import io.reactivex.rxjava3.internal.operators.observable.g_2
import strings.StringDecoder
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.advertise.full.AdUtils
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentIndexBinding
import musicplayer.musicapp.playmusic.mp3player.ui.library.ForYouFragment
import musicplayer.musicapp.playmusic.mp3player.ui.library.LibraryFragment
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.PlayListFragment
import musicplayer.musicapp.playmusic.mp3player.ui.settings.SettingsActivity

class IndexFragment : BaseLazyFragment() {
    /**
     * Non-null only while the view exists: set in onCreateView and cleared in onDestroyView.
     */
    var binding: FragmentIndexBinding? = null
    /**
     * Custom action view for the settings menu item; created with the view and dropped with it, so
     * menu callbacks reach it through a safe call.
     */
    var menuProvider: PlaceholderView? = null
    /**
     * Holds the page restored in onViewReady; the page-change listener launches its coroutine only
     * when the newly selected position differs from this value.
     */
    var currentPage = 0
    /**
     * When true, the next tab-change launch is skipped; the listener resets it to false after
     * every callback.
     */
    var suppressAd = false


    val viewModel: AllSongsViewModel by viewModels()

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        (activity as? AppCompatActivity)?.setSupportActionBar(binding!!.toolbar)
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayShowTitleEnabled(false)
        binding!!.toolbarContainer.setOnClickListener(MultiDelegate(this, 12))

        val viewPager = binding!!.viewPager
        val bottomNavigationView = binding!!.navigationView

        // The two listeners form a loop: tab tap, then setCurrentItem, then onPageSelected, then
        // setSelectedItemId, then the tab listener again. The currentItem checks in
        // TabSelectionListener end the loop on the second pass.
        viewPager.registerOnPageChangeCallback(PageChangeCallback(bottomNavigationView))
        binding!!.navigationView.setOnItemSelectedListener(
            TabSelectionListener(binding!!.viewPager)
        )
        binding!!.viewPager.adapter = IndexPagerAdapter(this)
        // A limit of 3 with only 3 pages keeps every created page attached, so switching tabs does
        // not rebuild them.
        binding!!.viewPager.offscreenPageLimit = 3

        val prefs = AppPrefs.getInstance(view.context).prefs
        // The page index is stored under the key named localeKey, the same key onPageSelected
        // writes. It defaults to 0 on first run, and ViewPager2 clamps an out-of-range value to
        // the valid pages.
        val savedPage = prefs.getInt(AppPrefs.localeKey, 0).also {
            currentPage = it
        }
        binding!!.viewPager.setCurrentItem(savedPage, false)

        // Pad the root by the status bar height
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.root) { v, insets ->
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            // Only the top padding is replaced by the status-bar inset. Returning CONSUMED stops
            // child views from receiving the same insets again.
            v.setPaddingRelative(v.paddingStart, statusBars.top, v.paddingEnd, v.paddingBottom)
            WindowInsetsCompat.CONSUMED
        }

        // These checks are not exclusive: a repeating and loading player logs two events, the
        // third event fires only when neither holds, and shuffle is logged independently of all
        // three.
        if (PlayerServiceClient.isRepeating()) {
            SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        if (PlayerServiceClient.isLoading()) {
            SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        if (!PlayerServiceClient.isLoading() && !PlayerServiceClient.isRepeating()) {
            SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        if (PlayerServiceClient.isShuffling()) {
            SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
    }

    /**
     * Switches the toolbar between scrolling off with the content and being pinned in place.
     */
    fun setAppBarScrollEnabled(enabled: Boolean) {

        val toolbar = binding!!.toolbar
        val params = toolbar.layoutParams as AppBarLayout.LayoutParams
        if (enabled) {
            // SCROLL with ENTER_ALWAYS hides the toolbar on scroll down and brings it back as soon
            // as scrolling reverses; 0 leaves it fixed.
            params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS

        } else {
            params.scrollFlags = 0
        }
        // Reassigning layoutParams is what makes AppBarLayout apply the changed flags.
        toolbar.layoutParams = params
    }


    fun collapseAppBar() {
        // Collapses the app bar with animation; like every binding access, this requires the view
        // to exist.
        binding!!.appBar.setExpanded(false, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)

        val musicLibrary = AppGlobals.MusicLibraryHolder.instance
        // The subscription is made in onCreate, so it spans view recreation. Emissions go to a
        // DispatchConsumer that is given this fragment, and the disposable is handed to
        // VallaVexHandler together with the fragment.
        val disposable = g_2(musicLibrary.observeChanges(false))
            .g(SetOperations(19))
            .subscribe(DispatchConsumer(this, 13), NamedListenerBridge)
        VallaVexHandler.register(this, disposable)
    }

    /**
     * Backs the settings item with menuProvider's view. Taps on it go through ClickHandler with
     * the menu item, and its badge dot follows LibraryHolder's badge flag.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.title_menu, menu)
        val menuItem = menu.findItem(R.id.menu_settings)
        menuProvider?.let { view ->
            if (menuItem != null) androidx.core.view.MenuItemCompat.setActionProvider(menuItem, view)
            view.binding.value.iconImage.setImageResource(R.drawable.ic_settings_1_new)
            view.binding.value.root.setOnClickListener(ClickHandler(2, this, menuItem))
            view.binding.value.shapeImage.visibility =
                if (LibraryHolder.getInstance().isBadgeVisible()) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentIndexBinding.inflate(inflater, container, false)
        menuProvider = PlaceholderView(inflater.context)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        menuProvider = null
        // Detaches the adapter while binding is still available, before the reference is dropped
        // below.
        binding!!.viewPager.adapter = null
        (activity as? AppCompatActivity)?.setSupportActionBar(null)
        binding = null
    }

    /**
     * Opens SettingsActivity and logs an event. The method returns false for every item, so the
     * framework keeps dispatching the selection.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_settings) {
            startActivity(Intent(context, SettingsActivity::class.java))
            SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the badge dot on resume, for example after returning from SettingsActivity.
        menuProvider?.let { view ->
            view.binding.value.shapeImage.visibility =
                if (LibraryHolder.getInstance().isBadgeVisible()) View.VISIBLE else View.GONE
        }
    }

    /**
     * Three fixed pages: 0 For You, 1 Library, 2 Playlists. The else branch is unreachable while
     * getItemCount returns 3.
     */
    inner class IndexPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = 3

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> ForYouFragment()
                1 -> LibraryFragment()
                2 -> PlayListFragment()
                else -> LibraryFragment()
            }
        }
    }

    class TabSelectionListener(val viewPager: ViewPager2) :
        NavigationBarView.OnItemSelectedListener {
        /**
         * Returns true for every item so the tapped tab shows as selected. A tab matching the
         * current page neither moves the pager nor logs, which also absorbs the setSelectedItemId
         * echo from PageChangeCallback.
         */
        override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
            val eventValue = StringDecoder.decode("", "")
            when (menuItem.itemId) {
                R.id.navigation_for_you -> {
                    if (viewPager.currentItem != 0) {
                        viewPager.setCurrentItem(0, false)
                        SharedHelpers.logEvent(StringDecoder.decode("", ""), eventValue)
                    }
                }

                R.id.navigation_main -> {
                    if (viewPager.currentItem != 1) {
                        val mainValue = StringDecoder.decode("", "")
                        viewPager.setCurrentItem(1, false)
                        SharedHelpers.logEvent(StringDecoder.decode("", ""), mainValue)
                    }
                }

                R.id.navigation_playlist -> {
                    if (viewPager.currentItem != 2) {
                        val playlistValue = StringDecoder.decode("", "")
                        viewPager.setCurrentItem(2, false)
                        SharedHelpers.logEvent(StringDecoder.decode("", ""), playlistValue)
                    }
                }
            }
            return true
        }
    }

    inner class PageChangeCallback(val navView: BottomNavigationView) :
        ViewPager2.OnPageChangeCallback() {

        override fun onPageScrolled(i: Int, f: Float, i2: Int) {}

        /**
         * On each selection, first asks AdUtils to show for this key, then saves the page, sets
         * PlayerActionStatics.pendingAction and syncs the bottom bar.
         */
        override fun onPageSelected(position: Int) {
            AdUtils.showAdForKey(
                activity,
                StringDecoder.decode("", ""),
                object : VisibilityListener {
                    override  fun setUserVisibleHint(isVisibleToUser: Boolean) {
                        // A launch needs all of these: the listener reports not visible, the
                        // position differs from currentPage, suppressAd is false and the host is
                        // an AppCompatActivity. For example, with currentPage 0, selecting page 1
                        // with no active ScanHelper job launches OnMainTabChangeShowCoroutine in
                        // the activity's lifecycle scope.
                        if (!isVisibleToUser) {
                            if (currentPage != position) {
                                if (!suppressAd) {
                                    (this@IndexFragment.activity as? AppCompatActivity)?.let { hostActivity ->
                                        val job = ScanHelper.pendingAction
                                        // If either ScanHelper job is still active, isGateOpen is
                                        // called instead and nothing is launched.
                                        if (job != null && job.isActive) {
                                            ScanHelper.isGateOpen()
                                        } else {
                                            val pendingJob = ScanHelper.pendingCheck
                                            if (pendingJob != null && pendingJob.isActive) {
                                                ScanHelper.isGateOpen()
                                            } else {
                                                CoroutineLauncher.launch(
                                                    CommonUtils.getLifecycleScope(hostActivity),
                                                    null,
                                                    null,
                                                    OnMainTabChangeShowCoroutine(hostActivity, null),
                                                    3
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Reset on every callback, whichever branch ran.
                        suppressAd = false
                    }

                    override fun refresh() {

                    }
                }
            )

            // apply writes asynchronously; onViewReady reads this value back on the next view
            // creation.
            AppPrefs.getInstance(navView.context).prefs.edit()
                .putInt(AppPrefs.localeKey, position)
                .apply()

            // Chosen from the pager's current item: pages 0 and 2 get their own value, and any
            // other page clears it to an empty string.
            PlayerActionStatics.pendingAction = when (binding!!.viewPager.currentItem) {
                0 -> StringDecoder.decode("", "")
                2 -> StringDecoder.decode("", "")
                else -> ""
            }

            val itemId = when (position) {
                0 -> R.id.navigation_for_you
                1 -> R.id.navigation_main
                2 -> R.id.navigation_playlist
                else -> R.id.navigation_for_you
            }
            // Triggers TabSelectionListener, which finds the pager already on this page and does
            // nothing further.
            navView.setSelectedItemId(itemId)
        }

        override fun onPageScrollStateChanged(i: Int) {}
    }
}
