/*
 * Shows an FAQ screen whose layout depends on isCollapsible, which is read once from the launching
 * intent. onCreate inflates the lazily built binding, applies the status bar inset to the toolbar
 * and registers ContentOffsetListener, which reads binding and isCollapsible back from this
 * activity to place the divider. A collapsible screen gets a scroll listener, a close menu item
 * and a visible contact layout. Otherwise the scroll view gets an outline and the action bar shows
 * an up arrow with a title.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.faq

import app.media.MediaUtils

import app.prefs.setOutlineWithOptionalFloats

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.core.view.ViewCompat

import java.util.LinkedHashMap

import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ActivityFaqBinding

import analytics.EventTracker
import app.ui.special.BaseActivity
import app.faq.FaqScrollListener
import strings.StringDecoder
import app.tasks.ActionRunnable

/**
 * FAQ Activity
 * Displays frequently asked questions
 */
class FAQActivity : BaseActivity() {
    @JvmField var lastOffset = 0f
    /**
     * Null until onCreateOptionsMenu runs, and it stays null if the inflated menu has no
     * menu_close item.
     */
    var backMenuItem: MenuItem? = null

    val binding: ActivityFaqBinding by lazy { ActivityFaqBinding.inflate(layoutInflater) }
    /**
     * A missing extra means false, which selects the non-collapsible layout.
     */
    val isCollapsible: Boolean by lazy { intent.getBooleanExtra(EXTRA_START_FROM_MENU, false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        EventTracker.logScreen(StringDecoder.decode("", ""))

        // Setup insets
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.toolbar,
            TopInsetsListener()
        )

        binding.dividerView.setOutlineWithOptionalFloats(
            MediaUtils.getDimen(this, 2131165392),
            MediaUtils.getDimen(this, 2131165392)
        )

        // Setup FAQ text
        binding.titleText.text = getString(2131952451, getString(2131952610))

        // Listen for content layout changes to position divider
        binding.contactLayout.viewTreeObserver.addOnGlobalLayoutListener(
            ContentOffsetListener(binding.contactLayout, this)
        )

        if (isCollapsible) {
            binding.scrollView.viewTreeObserver.addOnScrollChangedListener(
                FaqScrollListener(this)
            )
        } else {
            binding.scrollView.setOutlineWithOptionalFloats(
                MediaUtils.getDimen(this, 2131165392),
                MediaUtils.getDimen(this, 2131165392)
            )
        }

        // View.post defers ActionRunnable to a later turn of the UI thread, so it runs after
        // onCreate has returned.
        binding.root.post(ActionRunnable(this, 8))

        // Handle RTL layout
        val config = resources.configuration
        // Mirrors the icon horizontally for right-to-left layouts.
        if (config != null && config.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            binding.iconImage.rotationY = 180f
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.equalizer_menu, menu)

        // Setup back menu item
        backMenuItem = menu?.findItem(R.id.menu_close)?.apply {
            // mutate keeps the alpha change on this drawable instance instead of on state shared
            // with other users of the same resource; 102 of 255 is the 40%.
            icon?.mutate()?.alpha = 102 // 40%
        }

        if (isCollapsible) {
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(false)
                setTitle("")
            }
            backMenuItem?.isVisible = true
            binding.contactLayout.visibility = View.VISIBLE
        } else {
            backMenuItem?.isVisible = false
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setTitle(getString(2131952614))
            }
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_close -> {
                // Going through the dispatcher lets any registered back callbacks run before the
                // activity finishes.
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        @JvmField
        val EXTRA_START_FROM_MENU: String = StringDecoder.decode("", "")

        @JvmField
        val PREFS_KEY: String = StringDecoder.decode("", "")

        @JvmStatic
        fun LinkedHashMap<Int, Int>.getOrDefaultInt(key: Int): Int {
            // Absent keys give -1. Map.getOrDefault is available on Android from API level 24.
            return getOrDefault(key, -1)
        }

        @JvmStatic
        fun getOrder(map: LinkedHashMap<Int, Int>, key: Int): Int = map.getOrDefaultInt(key)

        fun start(context: Context) {
            try {
                val intent = Intent(context, FAQActivity::class.java)
                intent.putExtra(StringDecoder.decode("", ""), true)
                // A non-Activity context has no task to join, so NEW_TASK is required. Exceptions
                // from building or starting the intent are caught and printed instead of reaching
                // the caller.
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
