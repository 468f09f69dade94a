/*
 * Hosts a five-page tab pager for songs, folders, albums, artists and genres. onCreateView
 * inflates the binding, and onViewReady installs the adapter, jumps to a page read from stored
 * preferences, registers the page listener and attaches the tabs. onLazyLoad records a pending
 * action string chosen by the current page. The binding exists only between onCreateView and
 * onDestroyView, and every use dereferences it with !!, so any call outside that window throws.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.library

import albums.AlbumsFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.genre.GenresFragment
import app.install.CallbackAdapter
import app.model2.BaseLazyFragment
import app.prefs.AppPrefs
import app.songs.SongsFragment
import app.typeface.SharedHelpers
import app.ui2.TabPagerMediator
import app.backup.launchMarginUpdate
import dev.android.player.framework.utils.statics.PlayerActionStatics
import library.folder.FoldersFragment
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentLibraryBinding
import strings.StringDecoder
import ui.library.artist.ArtistsFragment

class LibraryFragment : BaseLazyFragment() {
    var binding: FragmentLibraryBinding? = null

    override fun onLazyLoad() {
        updatePendingAction()
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        launchMarginUpdate(
            binding!!.frameLayout,
            this@LibraryFragment,
        )
        binding!!.viewPager.adapter =
            LibraryPagerAdapter(this@LibraryFragment)
        AppPrefs.getInstance(requireContext())
        // The stored page defaults to 0, the songs page. Passing false jumps without animation,
        // and ViewPager2 clamps values outside 0..4 to the nearest page.
        AppPrefs.prefs.getInt(AppPrefs.userIdKey, 0).also {
            binding!!.viewPager.setCurrentItem(it, false)
        }
        // A limit of 6 exceeds the five pages, so every page stays created and bound once loaded
        // instead of being torn down when swiped away.
        binding!!.viewPager.offscreenPageLimit = 6
        binding!!.viewPager.registerOnPageChangeCallback(
            LibraryPageChangeListener(
                this@LibraryFragment,
            ),
        )
        TabPagerMediator(binding!!.tabLayout, binding!!.viewPager, CallbackAdapter(this@LibraryFragment)).attach()
    }

    private fun updatePendingAction() {
        // Skips the write when the fragment is detached. Any page index outside 0..4 falls to the
        // else branch and stores an empty action.
        if (!isAdded) return
        val currentPage = binding!!.viewPager.currentItem
        val action =
            when (currentPage) {
                0 -> StringDecoder.decode("", "")
                1 -> StringDecoder.decode("", "")
                2 -> StringDecoder.decode("", "")
                3 -> StringDecoder.decode("", "")
                4 -> StringDecoder.decode("", "")
                else -> ""
            }
        PlayerActionStatics.pendingAction = action
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentLibraryBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter before dropping the binding releases the pager's hold on the child
        // fragments for the destroyed view.
        binding!!.viewPager.adapter = null
        binding = null
    }

    override fun onPause() {
        super.onPause()
        SharedHelpers.logMessage(StringDecoder.decode("", ""))
    }

    inner class LibraryPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

        /**
         * This count must match the branches of createFragment, where position 4 and anything
         * higher yield the genres page.
         */
        override fun getItemCount(): Int = 5

        override fun createFragment(position: Int): Fragment =
            when (position) {
                0 -> SongsFragment()
                1 -> FoldersFragment()
                2 -> AlbumsFragment()
                3 -> ArtistsFragment()
                else -> GenresFragment()
            }
    }
}
