/*
 * Screen for picking a now-playing theme from a horizontally paged carousel of preview covers.
 * onCreate puts the toolbar below the status bar and waits for the first layout to size the pager
 * padding and cover width. It then loads themes on an IO thread and fills ThemePickerAdapter on
 * the main thread. The pager opens on a position near Int.MAX_VALUE / 2, choosing the page whose
 * theme id matches the stored preference. Page changes go to ThemePageChangeListener and button
 * clicks to ActivityClickListener.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.nowplaying

import Pb.B0_2
import app.analytics.logMessage
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import app.model2.ImmersiveActivity
import dev.android.player.framework.data.model.PlayerThemePicInfo
import dimenutils.getDimen
import app.res.getDimenPx
import app.dimens.getViewDimenPx
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.ActivityClickListener
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ActivityNowPlayingThemeBinding
import strings.StringDecoder
import app.ui.rx.ThemePickerAdapter
import app.nowplaying.support.ThemePageChangeListener
import themesupport.loadPreviewThemes
import transformers.ThemePageTransformers
import app.util.AppUtils
import app.prefs.setRoundedOutline

/**
 * Now playing theme ui: horizontal preview covers.
 */
class NowPlayingThemeActivity : ImmersiveActivity() {
    val binding by lazy { ActivityNowPlayingThemeBinding.inflate(layoutInflater) }

    var themes: List<PlayerThemePicInfo>? = null
    /**
     * Pager position of the current theme, and a multiple of the theme count plus its index. It
     * stays null if no id matches.
     */
    @JvmField var selectedIndex: Int? = null
    /**
     * Cover width in pixels, written by the layout listener and 0 until then.
     */
    private var itemWidth = 0

    var job: B0_2? = null

    var animator: ValueAnimator? = null
    var placeholderView: View? = null
    val adapter = ThemePickerAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        logMessage(StringDecoder.decode("", ""))

        // The status bar height becomes the toolbar's top margin. Returning CONSUMED stops the
        // insets from going on to the toolbar's children.
        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbar) { view, insets ->
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = statusBars.top
            }
            WindowInsetsCompat.CONSUMED
        }

        binding.controlsLayout.setRoundedOutline(getDimen(R.dimen.dimen_12dp))

        setSupportActionBar(binding.toolbar)
        val preview = binding.image
        preview.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself so the measuring runs only once.
                preview.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // For example, a 1080 px pager and a 600 px preview give 240 px of padding. A 1000
                // px preview gives 40 px, so the 72dp minimum is used.
                val padding = maxOf(
                    (binding.pager.width - binding.image.width) / 2,
                    getDimenPx(R.dimen.dimen_72dp))
                // For example, a 1080 px screen with 240 px padding on each side gives a 600 px
                // cover.
                itemWidth = (resources.displayMetrics.widthPixels - 2 * padding)
                (binding.pager.getChildAt(0) as? RecyclerView)?.apply {
                    setPadding(padding, 0, padding, 0)
                    clipToPadding = false
                }
            }
        })

        /* Load themes and build adapter. */
        val recyclerView = binding.pager
        lifecycleScope.launch(Dispatchers.Main) {
            // themes stays null until this load returns, and a null result is treated as an empty
            // list.
            themes = withContext(Dispatchers.IO) { loadPreviewThemes(this@NowPlayingThemeActivity) }
            val items = themes ?: emptyList()

            val currentThemeId = AppUtils.getPreferenceString()
            items.forEachIndexed { index, item ->
                if (currentThemeId == item.id) {
                    // The division runs only inside the loop, so an empty list never divides by
                    // zero. For example, with 4 themes, 1073741823 / 4 * 4 = 1073741820, and index
                    // 2 gives 1073741822. If several ids match, the last one wins.
                    selectedIndex = (Int.MAX_VALUE / 2) / items.size * items.size + index
                }
            }
            adapter.also {
                // This uses whatever itemWidth the layout listener has set by this point.
                it.coverWidth = itemWidth
                it.data.clear()
                it.data.addAll(items)
                it.notifyDataSetChanged()
                recyclerView.adapter = it
            }

            recyclerView.apply {
                setPageTransformer(CompositePageTransformer().apply {
                    addTransformer(ThemePageTransformers.ScalePageTransformer())
                    // The 12dp margin is converted to pixels using the pager's own resources.
                    addTransformer(MarginPageTransformer(getViewDimenPx(R.dimen.dimen_12dp, recyclerView)))
                })

                registerOnPageChangeCallback(ThemePageChangeListener(this@NowPlayingThemeActivity, items, recyclerView))

                /* Restore the selected page. */
                setCurrentItem(selectedIndex ?: Int.MAX_VALUE / 2, false)
                (selectedIndex ?: 0).also {
                    this@NowPlayingThemeActivity.adapter.selectedPosition = it
                    // The selection and its neighbours are rebound. The guards skip it - 1 at 0
                    // and it + 1 at Int.MAX_VALUE - 1, which avoids a negative position or an
                    // overflow.
                    this@NowPlayingThemeActivity.adapter.notifyItemChanged(it)
                    if (it > 0) {
                        this@NowPlayingThemeActivity.adapter.notifyItemChanged(it - 1)
                    }
                    if (it < Int.MAX_VALUE - 1) {
                        this@NowPlayingThemeActivity.adapter.notifyItemChanged(it + 1)
                    }
                }
            }
        }

        // Clicks are handled by ActivityClickListener, which is given this activity and 13.
        binding.button.setOnClickListener(ActivityClickListener(this, 13))
    }

    override fun onDestroy() {
        // Cancelling here keeps a running animation from outliving the activity.
        animator?.cancel()
        super.onDestroy()
    }
}
