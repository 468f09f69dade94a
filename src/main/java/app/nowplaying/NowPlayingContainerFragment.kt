/*
 * Hosts a two-page ViewPager2, with a player page chosen from a stored preference and a lyrics
 * page, linked to a tab layout and a toolbar used as the support action bar. onCreateView inflates
 * the binding, onViewReady wires the pager, tabs, insets and bottom ad observer, and onDestroyView
 * unregisters them before clearing the binding. A second frame can show an overlay fragment,
 * tracked by overlayShown and removed through removeOverlayFragment. Every method that reads
 * binding with !! may only run between onCreateView and onDestroyView.
 */
package app.nowplaying

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.AppContextHolder
import app.click.NowPlayingTabView
import app.dispatch5.SwitchCallback
import app.model2.BaseLazyFragment
import app.util.AppUtils
import app.device.DeviceUtils
import com.google.android.material.tabs.TabLayoutMediator
import musicplayer.musicapp.playmusic.mp3player.advertise.BottomAdLifecycleObserver
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentNowplayingContainerBinding
import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.LyricsFragment
import strings.StringDecoder

class NowPlayingContainerFragment : BaseLazyFragment() {

    companion object {
        /**
         * Tag looked up in the child fragment manager to find the overlay fragment when removing
         * it.
         */
        val overlayFragmentTag = StringDecoder.decode("", "")
        /**
         * Named back stack entry passed to popBackStack with flags 0, so entries above it are
         * popped while the named entry itself stays.
         */
        val backStackName = StringDecoder.decode("", "")
        /**
         * Argument key for the page to open first; a missing bundle or key falls back to page 0.
         */
        val tabIndexKey = StringDecoder.decode("", "")

        /** The overlay's tag and back stack name under the names the lyrics screen uses. */
        val TAG__FRAGMENT_LYRICS_FULL_SCREEN: String get() = overlayFragmentTag
        val BACK_STACK_LYRICS_FULL_SCREEN: String get() = backStackName
    }

    /**
     * Non-null only while the view exists; it is public, so outside callers must respect that
     * window too.
     */
    var binding: FragmentNowplayingContainerBinding? = null
    private var tabMediator: TabLayoutMediator? = null
    private var tabSelectedListener: TabSelectionListener? = null
    private var pageChangeCallback: PageChangeHandler? = null
    /**
     * Cleared by removeOverlayFragment and written from outside only through the
     * isLyricsFullScreen setter.
     */
    var overlayShown: Boolean = false
        private set

    /** Whether the full screen lyrics cover the pages (the overlay is shown). */
    var isLyricsFullScreen: Boolean
        get() = overlayShown
        set(value) {
            overlayShown = value
        }

    /** Marks the lyrics tab when the song's lyrics were found. */
    fun onLyricsLoaded(loaded: Boolean) = updateLyricsLoader(loaded)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Needed so the toolbar's home item reaches onOptionsItemSelected.
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentNowplayingContainerBinding.inflate(inflater, container, false)
        return binding!!.rootLayout
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        // Both checks must pass; only then are the tabs, pager and toolbar all forced to
        // right-to-left.
        if (AppContextHolder.isRtlSupported() && DeviceUtils.isRtl(activity)) {
            binding?.tabLayout?.layoutDirection = View.LAYOUT_DIRECTION_RTL
            binding?.viewPager?.layoutDirection = View.LAYOUT_DIRECTION_RTL
            binding?.toolbar?.layoutDirection = View.LAYOUT_DIRECTION_RTL
        }

        (activity as AppCompatActivity?)?.setSupportActionBar(binding!!.toolbar)
        binding!!.toolbar.setNavigationIcon(2131231111)
        (activity as AppCompatActivity?)?.supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = ""
        }
        val rootLayoutContainer = binding!!.toolbar
        ViewCompat.setOnApplyWindowInsetsListener(rootLayoutContainer, InsetsListener())

        binding!!.viewPager.adapter = NowPlayingPagerAdapter(this)
        // With only two pages, a limit of 2 keeps both the player and lyrics pages alive while
        // either is shown.
        binding!!.viewPager.offscreenPageLimit = 2

        pageChangeCallback = PageChangeHandler(this)
        binding!!.viewPager.registerOnPageChangeCallback(pageChangeCallback!!)

        tabMediator = TabLayoutMediator(binding!!.tabLayout, binding!!.viewPager, SwitchCallback(this, 9))
        tabMediator?.attach()

        tabSelectedListener = TabSelectionListener()
        binding!!.tabLayout.addOnTabSelectedListener(tabSelectedListener!!)

        // For example, an argument of 1 opens the lyrics page; passing false jumps there without
        // the scroll animation.
        val initialTab = arguments?.getInt(tabIndexKey) ?: 0
        binding!!.viewPager.setCurrentItem(initialTab, false)

        // A failure while adding the ad observer is only printed, so the rest of the view setup
        // still stands.
        try {
            hostActivity?.let { activity ->
                lifecycle.addObserver(BottomAdLifecycleObserver(activity, binding!!.firstFrame))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Chooses the player page matching the configured player style.
    private fun createTabFragment(): NowPlayingBusinessFragment {
        // Read each time a player page is created, so a changed preference applies when the
        // adapter next builds page 0.
        val activeId = AppUtils.getPreferenceString()
        return when (activeId) {
            StringDecoder.decode("", "") -> VinylFragment()
            StringDecoder.decode("", "") -> NowPlayingOvalFragment()
            StringDecoder.decode("", "") -> NowPlayingRectFragment()
            StringDecoder.decode("", "") -> NowPlayingRectAltFragment()
            StringDecoder.decode("", "") -> NowPlayingFullFragment()
            // A value matching none of the styles also falls through to this same default page.
            StringDecoder.decode("", "") -> NowPlayingFragmentV2()
            else -> NowPlayingFragmentV2()
        }
    }

    inner class NowPlayingPagerAdapter(fragment: NowPlayingContainerFragment) : FragmentStateAdapter(fragment) {
        /**
         * Position 0 is the player page and position 1 is the lyrics page, matching tab index 1 in
         * updateLyricsLoader.
         */
        override fun getItemCount() = 2

        override fun createFragment(position: Int): Fragment = when (position) {
            1 -> LyricsFragment()
            else -> createTabFragment()
        }
    }

    // Hides the overlay container and removes the fragment shown in it, if any.
    fun removeOverlayFragment(refreshPlayerFragment: Boolean) {
        val fm = getChildFragmentManager()
        try {
            val fragment = fm.findFragmentByTag(overlayFragmentTag)
            // The container is hidden and the flag cleared before the null check, so the overlay
            // is hidden even when no fragment is found.
            binding!!.secondFrame.visibility = View.GONE
            overlayShown = false
            if (fragment != null) {
                val transaction = fm.beginTransaction()
                transaction.remove(fragment)
                // Allows the removal to run even after the fragment's state has been saved.
                transaction.commitAllowingStateLoss()
                fm.popBackStack(backStackName, 0)
                if (refreshPlayerFragment) {
                    try {
                        val currentItem = binding!!.viewPager.currentItem
                        // Finds the visible page by the tag "f" plus its position, for example
                        // "f0" for the player page.
                        val frag = getChildFragmentManager().findFragmentByTag("f${currentItem}")
                        // Calling onResume directly lets the page refresh itself without a
                        // lifecycle change.
                        frag?.onResume()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes the whole activity instead of popping a back stack.
        return if (item.itemId == android.R.id.home) {
            activity?.finish()
            true
        } else false
    }

    // Depth-first search for the first ImageButton that has no id.
    fun findNavigationButton(group: ViewGroup): ImageButton? {
        // Children are searched in order and the recursion returns the first match, so an earlier
        // nested match wins over a later sibling.
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is ImageButton && child.id == View.NO_ID) return child
            if (child is ViewGroup) findNavigationButton(child)?.let { return it }
        }
        return null
    }

    fun updateLyricsLoader(show: Boolean) {
        // If the tab or its custom view is missing, or the view is another type, nothing happens.
        val tab = binding!!.tabLayout.getTabAt(1)
        (tab?.customView as? NowPlayingTabView)?.setLyricsLoader(show)
    }

    fun getAdContainer(): LinearLayout {
        return binding!!.linearLayout
    }

    override fun onDestroyView() {
        // Listeners are removed while binding is still set, because each line dereferences it with
        // !!; reordering after the null assignment would throw.
        pageChangeCallback?.let { binding!!.viewPager.unregisterOnPageChangeCallback(it) }
        tabMediator?.detach()
        tabSelectedListener?.let { binding!!.tabLayout.removeOnTabSelectedListener(it) }
        binding = null
        super.onDestroyView()
    }
}
