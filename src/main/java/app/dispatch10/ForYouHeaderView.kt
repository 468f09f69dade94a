/*
 * Inflates a header card, pads it with side and vertical margins, rounds the inner layout's
 * corners and attaches a layout listener to the title. On screens with a ratio above 0.62, or
 * exactly 480 pixels wide, the card gets a fixed height in place of a ratio-driven one.
 * applyBackground swaps the drawables of the two mask views and the card, depending on whether the
 * theme background is the default one.
 */
package app.dispatch10

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.media.MediaUtils
import app.prefs.ScreenUtils
import app.prefs.ViewEffects
import listener.TitleLayoutListener as BoxCheckedListener
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewForYouComponentHeaderFakeBinding
import musicplayer.playmusic.audioplayer.themes.bean.Background
import strings.StringDecoder

class ForYouHeaderView(context: Context) : ConstraintLayout(context, null, 0) {

    @JvmField
    val binding: ViewForYouComponentHeaderFakeBinding

    init {
        StringDecoder.decode("", "")
        LayoutInflater.from(context).inflate(R.layout.view_for_you_component_header_fake, this)
        binding = ViewForYouComponentHeaderFakeBinding.bind(this)
        setPadding(
            MediaUtils.getViewDimenPx(R.dimen.side_margin, this),
            MediaUtils.getViewDimenPx(R.dimen.h_dp12, this),
            MediaUtils.getViewDimenPx(R.dimen.side_margin, this),
            MediaUtils.getViewDimenPx(R.dimen.h_dp12, this)
        )
        binding.constraintLayout.apply {
            StringDecoder.decode("", "")
            // The corner radius comes from a dimension resolved against this header.
            ViewEffects.setRoundedOutline(this, MediaUtils.getViewDimen(R.dimen.corner_radius, this@ForYouHeaderView))
        }
        binding.titleText.apply {
            StringDecoder.decode("", "")
            // The listener stays registered, so it runs on every global layout pass of the tree,
            // and it receives both the title and this header.
            viewTreeObserver.addOnGlobalLayoutListener(BoxCheckedListener(this, this@ForYouHeaderView))
        }
        // For example, a ratio of 0.65 or a screen 480 pixels wide takes this branch, while a
        // ratio of 0.5 at 1080 pixels keeps the layout's own sizing.
        if (ScreenUtils.getScreenRatio(context) > 0.62f || context.resources.displayMetrics.widthPixels == 480) {
            StringDecoder.decode("", "")
            binding.constraintLayout.apply {
                layoutParams = layoutParams.apply {
                    height = MediaUtils.getViewDimenPx(R.dimen.desired_homepage_header_height, this@ForYouHeaderView)
                }
                // Clearing dimensionRatio keeps the ratio from overriding the fixed height, and
                // reassigning the params requests a new layout. If the params are not
                // ConstraintLayout params, the ratio step is skipped.
                layoutParams = layoutParams.also {
                    (it as? ConstraintLayout.LayoutParams)?.dimensionRatio = ""
                }
            }
        }
    }

    fun applyBackground(background: Background) {
        // A default background gets three separate drawables. Any other background uses one shape
        // drawable for both masks and the card.
        if (background.isDefault()) {
            with(binding) {
                findViewById<ImageView>(R.id.maskView).background = context.getDrawable(2131755017)
                findViewById<ImageView>(R.id.rightMaskView).background = context.getDrawable(2131755016)
                constraintLayout.background = context.getDrawable(2131755014)
            }
        } else {
            with(binding) {
                findViewById<ImageView>(R.id.maskView).background = context.getDrawable(R.drawable.shape_for_you_get_pro_button)
                findViewById<ImageView>(R.id.rightMaskView).background = context.getDrawable(R.drawable.shape_for_you_get_pro_button)
                constraintLayout.background = context.getDrawable(R.drawable.shape_for_you_get_pro_button)
            }
        }
    }
}
