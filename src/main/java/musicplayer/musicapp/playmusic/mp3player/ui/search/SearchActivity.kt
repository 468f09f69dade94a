/*
 * Runs a search screen: a text field whose input feeds debounced query streams, above a tabbed
 * pager of five result pages. onCreate first runs two signature checks, then inflates the binding,
 * wires the field's listeners, the pager and the tab mediator, and finally passes the launching
 * intent through onNewIntent so the requested tab is shown. The binding is set in onCreate and
 * read by touch dispatch, intent handling and the wiring steps, so none of them may run before
 * inflation. Touch dispatch also hides the keyboard when a press lands outside the focused field.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.search

import app.artist.list.ArtistListFragment
import app.ui.special.BaseActivity
import app.ui.callback.TaskCallbackHolder
import app.ui.clicks.ClickDispatcher
import app.dispatch4.ActionCallback
import encoding.Encodings
import album.SearchFragment
import functions.ErrorHandlers
import app.typeface.SharedHelpers
import integrity.SearchActivityGuard
import app.prefs.KeyboardUtils
import app.vallavex.VallaVexHandler
import album.SearchFragment as SearchPageFragment
import app.playlist.search.PlaylistSearchFragment
import app.scheduler.util.AbstractSetOperations
import app.search.SearchEditorActionListener
import app.search.SearchFocusListener
import app.search.SearchQueryConsumer
import app.search.SearchQueryHolder
import app.search.SearchTextWatcher
import app.search.TopMarginInsetsListener
import ui.songlist.SearchResultsFragment
import strings.StringDecoder
import app.ui2.TabPagerMediator
import app.tasks.ActionRunnable
import verification.SearchActivityGuardSecondary

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent

import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import dev.android.player.widget.text.EditText

import java.util.Arrays

import musicplayer.musicapp.playmusic.mp3player.databinding.ActivitySearchBinding

class SearchActivity : BaseActivity() {

    /**
     * Set in onCreate before anything else reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivitySearchBinding

    companion object {
        @JvmField
        val EXTRA_TAB_INDEX: String = StringDecoder.decode("", "")

        /** The screen's log tag. */
        @JvmField
        val TAG: String = StringDecoder.decode("", "")
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Only a press-down is checked, so a drag or release never changes focus. For example, a
        // tap at raw y=900 on a field spanning y 100 to 200 on screen clears focus and hides the
        // keyboard.
        if (event.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val globalRect = Rect()
                v.getGlobalVisibleRect(globalRect)
                if (!globalRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    v.clearFocus()
                    // The keyboard is hidden through the search input view rather than through v.
                    KeyboardUtils.hideKeyboard(binding.searchInput)
                }
            }
        }
        // The event always goes on to super, so a tap outside the field still reaches its own
        // target.
        return super.dispatchTouchEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Verify the app signature against the expected value, either fully or by a random-length prefix.
        try {
            // Takes 31 characters; a signature shorter than 299 characters throws here, and the
            // catch below turns that into fail.
            val signature = SearchActivityGuard.getSignature(this).substring(268, 299)
            val bytes = signature.toByteArray(Encodings.CHARSET)
            val expected = "".toByteArray(Encodings.CHARSET)
            // The parity of the current clock picks the mode: an even millisecond compares only a
            // prefix, an odd one compares the whole arrays.
            if (System.currentTimeMillis() % 2L == 0L) {
                // The bound is exclusive but the loop is inclusive, so limit+1 bytes are compared;
                // with 31 bytes that is between 1 and 15.
                val limit = SearchActivityGuard.random.nextInt(0, bytes.size / 2)
                var matches = true
                var i = 0
                while (i <= limit) {
                    if (bytes[i] != expected[i]) {
                        matches = false
                        break
                    }
                    i++
                }
                if (!matches) {
                    SearchActivityGuard.fail()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                SearchActivityGuard.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SearchActivityGuard.fail()
        }
        try {
            // Repeats the first check against the second guard, using characters 641 to 672.
            val signature = SearchActivityGuardSecondary.getSignature(this).substring(641, 672)
            val bytes = signature.toByteArray(Encodings.CHARSET)
            val expected = "".toByteArray(Encodings.CHARSET)
            if (System.currentTimeMillis() % 2L == 0L) {
                val limit = SearchActivityGuardSecondary.random.nextInt(0, bytes.size / 2)
                var matches = true
                var i = 0
                while (i <= limit) {
                    if (bytes[i] != expected[i]) {
                        matches = false
                        break
                    }
                    i++
                }
                if (!matches) {
                    SearchActivityGuardSecondary.fail()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                SearchActivityGuardSecondary.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SearchActivityGuardSecondary.fail()
        }
        // The views are inflated only after both checks have run.
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
        binding.toolbar.title = null
        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbar, TopMarginInsetsListener())
        setSupportActionBar(binding.toolbar)
        binding.searchInput.addTextChangedListener(SearchTextWatcher())
        binding.searchInput.setOnEditorActionListener(SearchEditorActionListener())
        binding.searchInput.onFocusChangeListener = SearchFocusListener(this, 0)
        binding.imageView.setOnClickListener(ClickDispatcher(this, 1))
        // Runs this task 500 ms later on the input view's message queue.
        binding.searchInput.postDelayed(ActionRunnable(this, 1), 500)
        // The subscription is registered with the handler together with this activity; each of the
        // two streams builds its own debounced flowable.
        VallaVexHandler.register(
            this, SearchQueryHolder.createDebouncedFlowable()
                .subscribe(SearchQueryConsumer, ErrorHandlers.DEFAULT)
        )

        binding.viewPager.adapter = SearchPagerAdapter(this)
        // With five pages, a limit of 5 keeps every created page alive instead of recreating it on
        // swipe.
        binding.viewPager.offscreenPageLimit = 5
        TabPagerMediator(
            binding.tabLayout, binding.viewPager,
            ActionCallback(this, 1)
        ).attach()

        VallaVexHandler.register(
            this, SearchQueryHolder.createDebouncedFlowable()
                .filter(AbstractSetOperations(19))
                .subscribe(TaskCallbackHolder(this, 1), ErrorHandlers.DEFAULT)
        )
        // The system does not call onNewIntent for the launching intent, so it is called here to
        // apply its tab.
        onNewIntent(intent)
    }

    override fun onDestroy() {
        // The keyboard is hidden before super.onDestroy runs.
        KeyboardUtils.hideKeyboardFrom(this)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A missing extra selects page 0. ViewPager2 clamps the index to the pages that exist, so
        // 7 shows page 4; false jumps there without animation.
        val tabIndex = intent.getIntExtra(EXTRA_TAB_INDEX, 0)
        binding.viewPager.setCurrentItem(tabIndex, false)
    }

    /**
     * Each position gets a new fragment; positions 0 and 2 both build SearchFragment, once under
     * its alias.
     */
    inner class SearchPagerAdapter(activity: FragmentActivity) :
        FragmentStateAdapter(activity) {
        override fun getItemCount(): Int = 5
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> SearchFragment()
                1 -> SearchResultsFragment()
                2 -> SearchPageFragment()
                3 -> ArtistListFragment()
                4 -> PlaylistSearchFragment()
                else -> SearchFragment()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs a fixed message on each resume.
        SharedHelpers.logMessage(StringDecoder.decode("", ""))
    }
}
