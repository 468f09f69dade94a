/*
 * Shows hidden content in two tabs of a ViewPager2 fed by FilesPagerAdapter, with tab labels from
 * TabLayoutMediator. onCreate runs two signature checks, then sets the layout, pushes the toolbar
 * below the status bar and wires the pager and tabs. It opens on the page given by the "tab"
 * extra. Each page fragment gets an onEmpty callback bound to showEmptyState, which hides the
 * divider and tab strip and shows emptyView. emptyView starts out GONE.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.directory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.special.BaseActivity
import bitmaps.ThemeUtils
import checks.ArgumentChecks
import com.google.android.material.tabs.TabLayoutMediator
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener
import app.typeface.SharedHelpers
import app.hidden.ui.HiddenItemsFragment
import app.hidden.ui.LayoutAdjuster
import app.hidden.ui.SongListFragment
import app.hidden.ui.TabStateListener
import app.media.MediaUtils
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ActivityHiddenFilesBinding
import musicplayer.playmusic.audioplayer.base.databinding.ViewCommonEmptyBuilderBinding
import params.LayoutParamsHelper
import app.prefs.ViewEffects
import app.prefs.ViewUtils
import scroll.ScrollPositionListener
import strings.StringDecoder
import tamper.TamperGuard
import text.TextEncoding
import verify.SignatureVerifier
import java.util.Arrays

class HiddenFilesActivity : BaseActivity() {

    /**
     * Inflated on first access, which is the setContentView call, so views are ready before
     * anything else touches binding.
     */
    val binding by lazy { ActivityHiddenFilesBinding.inflate(layoutInflater) }

    val initialTab by lazy {
        // Defaults to page 0 when the extra is absent.
        intent.getIntExtra("tab", 0)
    }

    @JvmField var emptyView: FrameLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Compares a slice of the app signature with the expected bytes, either partly at random or in full
        try {
            // Same prefix-or-full comparison as the second block below, but on characters
            // 2740..2770 from SignatureVerifier; slice, random and failure errors all end in
            // fail().
            val signature = SignatureVerifier.signature(this).substring(2740, 2771)
            val actual = signature.toByteArray(TextEncoding.CHARSET)
            val expected = "".toByteArray(TextEncoding.CHARSET)
            if (System.currentTimeMillis() % 2 == 0L) {
                val checkedUntil = SignatureVerifier.random.nextInt(0, actual.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > checkedUntil) {
                        result = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureVerifier.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureVerifier.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureVerifier.fail()
        }
        // Same check on a second slice
        try {
            // Second slice, 2437..2467, checked through TamperGuard with the identical parity
            // split and 0x8000000 marker logic.
            val signature = TamperGuard.signature(this).substring(2437, 2468)
            val actual = signature.toByteArray(TextEncoding.CHARSET)
            val expected = "".toByteArray(TextEncoding.CHARSET)
            if (System.currentTimeMillis() % 2 == 0L) {
                val checkedUntil = TamperGuard.random.nextInt(0, actual.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > checkedUntil) {
                        result = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    TamperGuard.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                TamperGuard.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            TamperGuard.fail()
        }

        setContentView(binding.rootLayout)

        SharedHelpers.logMessage(StringDecoder.decode("", ""))
        binding.toolbar.apply {
            // The listener rewrites the toolbar's top margin each time insets are dispatched.
            ViewCompat.setOnApplyWindowInsetsListener(this, HiddenFilesInsetsListener())
            setNavigationOnClickListener {
                finish()
            }
        }

        binding.dividerView.apply {
            // Both float arguments use the underline_height dimension.
            ViewEffects.setOutlineWithOptionalFloats(
                this,
                MediaUtils.getDimen(this@HiddenFilesActivity, R.dimen.underline_height),
                MediaUtils.getDimen(this@HiddenFilesActivity, R.dimen.underline_height)
            )
        }

        binding.viewPager.apply {
            adapter = FilesPagerAdapter(this@HiddenFilesActivity)

            // With only two pages this keeps both fragments alive, so either page can fire onEmpty
            // even while not shown.
            offscreenPageLimit = 2
        }

        // attach needs the pager's adapter already set, which is why the adapter assignment comes
        // first.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, ScrollPositionListener(this)).attach()
        binding.tabLayout.addOnTabSelectedListener(TabStateListener())

        // Called after attach so the tab strip follows the jump; false skips the scroll animation.
        binding.viewPager.setCurrentItem(initialTab, false)


        val tail = getDrawable(R.mipmap.music_placeholder)
        var head = getDrawable(R.mipmap.ic_permission)
        // mutate gives this drawable its own state, so the tint does not leak into other drawables
        // loaded from the same resource.
        head = head?.mutate()?.run {
            setTint(ThemeUtils.getDefaultThemeColor(this@HiddenFilesActivity))
            this
        }
        // Built from the shared empty layout: a merged icon from the placeholder and the tinted
        // permission drawable, plus the workspace-empty message.
        emptyView = ViewCommonEmptyBuilderBinding.inflate(LayoutInflater.from(this)).run {
            icon.run {
                visibility = View.VISIBLE
                val merged = ViewUtils.mergeDrawables(tail, head)
                setImageDrawable(merged)

            }

            message.apply {
                text = getString(R.string.library_workspace_empty_message)
            }
            root
        }

        binding.dividerView.apply {
            viewTreeObserver.addOnGlobalLayoutListener(LayoutAdjuster(this, this@HiddenFilesActivity))

        }
        emptyView?.visibility = View.GONE
    }

    /**
     * Any single page reporting empty hides the tab strip for the whole screen; nothing shown here
     * brings it back.
     */
    fun showEmptyState() {
        binding.apply {
            dividerView.visibility = View.GONE
            tabLayout.visibility = View.GONE
        }
        emptyView?.visibility = View.VISIBLE
    }

    inner class FilesPagerAdapter(activity: HiddenFilesActivity) : FragmentStateAdapter(activity) {
        /**
         * Fixed at two, matching the two tabs the mediator creates.
         */
        override fun getItemCount() = 2
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> HiddenItemsFragment().apply {
                    onEmpty = ::showEmptyState
                }
                1 -> SongListFragment().apply {
                    onEmpty={
                        showEmptyState()
                    }
                }
                else -> HiddenItemsFragment().apply {
                    onEmpty = ::showEmptyState
                }
            }
        }
    }

    // Moves the view below the status bar
    class HiddenFilesInsetsListener : OnApplyWindowInsetsListener {
        override fun onApplyWindowInsets(
            view: View,
            insets: WindowInsetsCompat
        ): WindowInsetsCompat {
            ArgumentChecks.checkArguments("", "", view, "", "")
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            // A null result becomes an explicit NullPointerException before the cast.
            val params = LayoutParamsHelper.layoutParamsFor("", "", statusBarInsets, view)
                ?: throw NullPointerException(StringDecoder.decode("", ""))
            val layoutParams = params as ViewGroup.MarginLayoutParams

            // Replaces any existing top margin rather than adding to it: a 24 px status-bar inset
            // gives exactly a 24 px margin.
            layoutParams.topMargin = statusBarInsets.top

            view.layoutParams = layoutParams

            // Returning CONSUMED stops these insets from being passed on to the toolbar's
            // children.
            return WindowInsetsCompat.CONSUMED
        }
    }

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode("", "")
    }
}
