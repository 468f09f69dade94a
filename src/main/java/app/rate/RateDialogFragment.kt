/*
 * Shows a bottom-sheet rating dialog in which a rating from 0 to 5 sets the star images, the first
 * icon, the subtitle and title texts and the submit button. The view binding is created in
 * onCreateView and filled with click listeners and a gradient message text in onViewCreated.
 * onDestroyView clears it together with the listener, so every binding!! access works only between
 * those two calls. onStarClicked and applyValue both lead into setRating, which stores the rating,
 * redraws the views for it and ends in updateViews, which settles the final submit button state.
 */
package app.rate

import app.AppContextHolder
import app.callback.ClickCallback
import app.click.ActionClickListener
import app.click.ClickActionListener
import app.click.ClickRelay
import app.device.DeviceUtils
import app.dispatch8.RatePresenter
import app.forward.ClickForwarder
import app.handler.ClickHandler
import app.listeners.ClickDispatcher
import dev.android.player.app.business.dialog.BaseBottomSheetDialog
import dev.android.player.rate.R
import dev.android.player.rate.databinding.LibRateDialogRateBinding
import android.content.res.Resources
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import musicplayer.playmusic.audioplayer.themes.ThemeManager
import unnamed.SystemUtils

class RateDialogFragment : BaseBottomSheetDialog() {

    companion object {

        /**
         * A rating of 0 means nothing is chosen; setRating and updateViews both keep the submit
         * button disabled at this value.
         */
        const val DEFAULT_RATING = 0
    }

    /**
     * Non-null only from onCreateView until onDestroyView; every method here dereferences it with
     * !!, so calling them outside that window throws a NullPointerException.
     */
    @JvmField
    var binding: LibRateDialogRateBinding? = null

    /**
     * Written by setRating and read by updateViews; setRating has branches only for 0 to 5.
     */
    @JvmField
    var rating = DEFAULT_RATING
    /**
     * Set to null in onDestroyView together with the binding.
     */
    @JvmField
    var listener: RatePresenter? = null

    /**
     * Returns the content layout from the binding; like every other binding access, it throws once
     * onDestroyView has run.
     */
    override fun insetsView(): View = binding!!.contentLayout

    /** The rating under the name the star listeners use. */
    val value: Int get() = rating

    fun applyValue(value: Int) = setRating(value)

    /** A tap on star [star]: it becomes the rating, or, if it already is, the star before it. */
    fun onStarClicked(star: Int) = setRating(if (rating == star) star - 1 else star)

    /**
     * Each branch marks the stars secondIcon to sixthIcon active up to the rating and inactive
     * after it, and also sets the first icon, subtitle and title. A value outside 0..5 matches no
     * branch, so only the stored rating and the submit button change, and updateViews still runs.
     */
    fun setRating(rating: Int) {
        // updateViews sets this again from rating != 0, and its result is the one that stays.
        binding!!.submitButton.isEnabled = rating > DEFAULT_RATING
        this.rating = rating
        when (rating) {
            // No rating: all stars are inactive, the subtitle goes back to the app-name caption
            // that onViewCreated shows at size 18, and the title is hidden.
            0 -> {
                binding!!.secondIcon.setImageResource(R.drawable.lib_rate_ic_star_inactive)
                binding!!.thirdIcon.setImageResource(R.drawable.lib_rate_ic_star_inactive)
                binding!!.fourthIcon.setImageResource(R.drawable.lib_rate_ic_star_inactive)
                binding!!.fifthIcon.setImageResource(R.drawable.lib_rate_ic_star_inactive)
                binding!!.sixthIcon.setImageResource(R.drawable.lib_rate_ic_star_inactive)
                // sixthIcon is shown only at 5 and seventhIcon is hidden only at 5, so exactly one
                // of the two is visible in each branch.
                binding!!.sixthIcon.visibility = View.INVISIBLE
                binding!!.seventhIcon.visibility = View.VISIBLE
                // The first icon's image is the resourceId returned for a per-branch theme
                // attribute, looked up with a new theme from the app context and
                // ThemeManager.themeResId.
                binding!!.firstIcon.setImageResource(SystemUtils.resolveThemeAttribute(AppContextHolder.context.resources.newTheme(), ThemeManager.themeResId, true, R.attr.theme_cover_play_star, true).resourceId)
                binding!!.subtitleText.text = context?.getString(R.string.lib_rate_caption_after, context?.getString(R.string.app_name))
                binding!!.subtitleText.textSize = 18f
                binding!!.titleText.visibility = View.GONE
            }
            // Ratings 1 and 2 differ only in the number of active stars and the first icon's
            // attribute; both show the bad subtitle and the what's-wrong title at size 22.
            1 -> {
                binding!!.secondIcon.setImageResource(R.drawable.lib_rate_ic_star_active)
                binding!!.thirdIcon.setImageResource(R.drawable.lib_rate_ic_star_inactive)
                binding!!.fourthIcon.setImageResource(R.drawable.lib_rate_ic_star_inactive)
                binding!!.fifthIcon.setImageResource(R.drawable.lib_rate_ic_star_inactive)
                binding!!.sixthIcon.setImageResource(R.drawable.lib_rate_ic_star_inactive)
                binding!!.sixthIcon.visibility = View.INVISIBLE
                binding!!.seventhIcon.visibility = View.VISIBLE
                binding!!.firstIcon.setImageResource(SystemUtils.resolveThemeAttribute(AppContextHolder.context.resources.newTheme(), ThemeManager.themeResId, true, R.attr.theme_cover_play_star1, true).resourceId)
                binding!!.subtitleText.setText(R.string.lib_rate_bad)
                binding!!.subtitleText.textSize = 22f
                binding!!.titleText.setText(R.string.lib_rate_what_s_wrong)
                binding!!.titleText.visibility = View.VISIBLE
            }
            2 -> {
                binding!!.secondIcon.setImageResource(R.drawable.lib_rate_ic_star_active)
                binding!!.thirdIcon.setImageResource(R.drawable.lib_rate_ic_star_active)
                binding!!.fourthIcon.setImageResource(R.drawable.lib_rate_ic_star_inactive)
                binding!!.fifthIcon.setImageResource(R.drawable.lib_rate_ic_star_inactive)
                binding!!.sixthIcon.setImageResource(R.drawable.lib_rate_ic_star_inactive)
                binding!!.sixthIcon.visibility = View.INVISIBLE
                binding!!.seventhIcon.visibility = View.VISIBLE
                binding!!.firstIcon.setImageResource(SystemUtils.resolveThemeAttribute(AppContextHolder.context.resources.newTheme(), ThemeManager.themeResId, true, R.attr.theme_cover_play_star2, true).resourceId)
                binding!!.subtitleText.setText(R.string.lib_rate_bad)
                binding!!.subtitleText.textSize = 22f
                binding!!.titleText.setText(R.string.lib_rate_what_s_wrong)
                binding!!.titleText.visibility = View.VISIBLE
            }
            // From 3 upward each step has its own subtitle and title pair.
            3 -> {
                binding!!.secondIcon.setImageResource(R.drawable.lib_rate_ic_star_active)
                binding!!.thirdIcon.setImageResource(R.drawable.lib_rate_ic_star_active)
                binding!!.fourthIcon.setImageResource(R.drawable.lib_rate_ic_star_active)
                binding!!.fifthIcon.setImageResource(R.drawable.lib_rate_ic_star_inactive)
                binding!!.sixthIcon.setImageResource(R.drawable.lib_rate_ic_star_inactive)
                binding!!.sixthIcon.visibility = View.INVISIBLE
                binding!!.seventhIcon.visibility = View.VISIBLE
                binding!!.firstIcon.setImageResource(SystemUtils.resolveThemeAttribute(AppContextHolder.context.resources.newTheme(), ThemeManager.themeResId, true, R.attr.theme_cover_play_star4, true).resourceId)
                binding!!.subtitleText.textSize = 22f
                binding!!.subtitleText.setText(R.string.lib_rate_perfect)
                binding!!.titleText.setText(R.string.lib_rate_how_to_be_better)
                binding!!.titleText.visibility = View.VISIBLE
            }
            4 -> {
                binding!!.secondIcon.setImageResource(R.drawable.lib_rate_ic_star_active)
                binding!!.thirdIcon.setImageResource(R.drawable.lib_rate_ic_star_active)
                binding!!.fourthIcon.setImageResource(R.drawable.lib_rate_ic_star_active)
                binding!!.fifthIcon.setImageResource(R.drawable.lib_rate_ic_star_active)
                binding!!.sixthIcon.setImageResource(R.drawable.lib_rate_ic_star_inactive)
                binding!!.sixthIcon.visibility = View.INVISIBLE
                binding!!.seventhIcon.visibility = View.VISIBLE
                binding!!.firstIcon.setImageResource(SystemUtils.resolveThemeAttribute(AppContextHolder.context.resources.newTheme(), ThemeManager.themeResId, true, R.attr.theme_cover_play_star3, true).resourceId)
                binding!!.subtitleText.setText(R.string.lib_rate_very_good)
                binding!!.subtitleText.textSize = 22f
                binding!!.titleText.setText(R.string.lib_rate_tell_us_more)
                binding!!.titleText.visibility = View.VISIBLE
            }
            // Only at 5 are all five stars active and sixthIcon visible.
            5 -> {
                binding!!.secondIcon.setImageResource(R.drawable.lib_rate_ic_star_active)
                binding!!.thirdIcon.setImageResource(R.drawable.lib_rate_ic_star_active)
                binding!!.fourthIcon.setImageResource(R.drawable.lib_rate_ic_star_active)
                binding!!.fifthIcon.setImageResource(R.drawable.lib_rate_ic_star_active)
                binding!!.sixthIcon.setImageResource(R.drawable.lib_rate_ic_star_active)
                binding!!.sixthIcon.visibility = View.VISIBLE
                binding!!.seventhIcon.visibility = View.INVISIBLE
                binding!!.firstIcon.setImageResource(SystemUtils.resolveThemeAttribute(AppContextHolder.context.resources.newTheme(), ThemeManager.themeResId, true, R.attr.theme_cover_play_star5, true).resourceId)
                binding!!.subtitleText.setText(R.string.lib_rate_amazing)
                binding!!.subtitleText.textSize = 22f
                binding!!.titleText.setText(R.string.lib_rate_give_review)
                binding!!.titleText.visibility = View.VISIBLE
            }
        }
        // Called after the field is stored, because updateViews reads rating rather than the
        // parameter.
        updateViews()
    }

    /**
     * Works from the rating field alone, so onViewCreated can call it before any setRating has
     * run.
     */
    fun updateViews() {
        if (rating == 5) {
            binding!!.messageText.visibility = View.GONE
        } else {
            binding!!.messageText.visibility = View.VISIBLE
        }
        binding!!.submitButton.isEnabled = rating != 0
        // A disabled button's background drops to alpha 127 of 255, about half opacity; the ?.
        // skips this when the button has no background.
        binding!!.submitButton.background?.alpha = if (binding!!.submitButton.isEnabled) 255 else 127
        // At 5 the button shows the rate text; at any other rating it shows the give-review text.
        binding!!.submitButton.setText(if (rating == 5) R.string.lib_rate_dialog_rate else R.string.lib_rate_dialog_give_review)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment adds the returned root to the container
        // itself.
        binding = LibRateDialogRateBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Both references are dropped before super; after this any method that touches the binding
        // throws.
        listener = null
        binding = null
        super.onDestroyView()
    }

    override fun getLayoutType(): Int = 1

    public override fun onViewCreated(mainView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(mainView, savedInstanceState)
        // The same caption that setRating(0) restores.
        binding!!.subtitleText.text = context?.getString(R.string.lib_rate_caption_after, context?.getString(R.string.app_name))

        // Each icon and the submit button gets its own listener object, built from this fragment
        // and an integer.
        binding!!.secondIcon.setOnClickListener(ClickDispatcher(this@RateDialogFragment, 6))
        binding!!.thirdIcon.setOnClickListener(ClickForwarder(this@RateDialogFragment, 6))
        binding!!.fourthIcon.setOnClickListener(ClickRelay(this@RateDialogFragment, 5))
        binding!!.fifthIcon.setOnClickListener(ClickHandler(this@RateDialogFragment, 5))
        binding!!.sixthIcon.setOnClickListener(ClickCallback(this@RateDialogFragment, 9))
        binding!!.seventhIcon.setOnClickListener(ClickActionListener(this@RateDialogFragment, 10))
        binding!!.submitButton.setOnClickListener(ActionClickListener(this@RateDialogFragment, 7))

        val textView = binding!!.messageText
        try {
            // Cleared first so that, if anything below throws, the text is left without a
            // gradient.
            textView.paint.shader = null
            // measure(0, 0) passes UNSPECIFIED specs on both axes, so measuredWidth is the text's
            // own width, which becomes the gradient's end point.
            textView.measure(0, 0)
            val textWidth = textView.measuredWidth.toFloat()
            val context = app.AppContextHolder.context
            // A new theme with ThemeManager.themeResId applied; the resolved data of the start
            // attribute is used directly as an ARGB color.
            val theme: Resources.Theme = context.resources.newTheme()
            theme.applyStyle(ThemeManager.themeResId, true)
            val colorsTheme = theme
            val colorsValue = TypedValue()
            val colorsTheme2 = colorsTheme
            colorsTheme2.resolveAttribute(R.attr.theme_cover_toolbar_gradient_color_start, colorsValue, true)
            val colorColorStart = colorsValue.data

            val i: Resources = context.resources
            // The end color is resolved the same way on a second new theme.
            val colorsTheme2i = i.newTheme()
            val colorsTheme3 = colorsTheme2i
            colorsTheme3.applyStyle(ThemeManager.themeResId, true)
            val colorsValuei = TypedValue()
            val colorsTheme4 = colorsTheme3
            colorsTheme4.resolveAttribute(R.attr.theme_cover_toolbar_gradient_color_end, colorsValuei, true)
            val colorColorEnd = colorsValuei.data

            val colors = intArrayOf(colorColorStart, colorColorEnd)
            // A horizontal gradient from x 0 to the text width; CLAMP repeats the edge colors
            // beyond it, so a 200 px wide text starts in the start color and reaches the end color
            // at 200 px.
            val gradient = LinearGradient(0f, 0f, textWidth, 0f, colors, null, Shader.TileMode.CLAMP)
            textView.paint.shader = gradient
            textView.invalidate()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The night-mode image is set only when the context holder is initialized; otherwise
        // seventhIcon keeps the layout's image.
        if (app.AppContextHolder.isInitialized && DeviceUtils.isNightMode(requireContext())) {
            binding!!.seventhIcon.setImageResource(R.drawable.lib_rate_ic_close_dark)
        }
        // With DEFAULT_RATING the submit button starts disabled at alpha 127 and the message is
        // visible; the star images keep the layout's own until setRating runs.
        updateViews()
    }

    override fun getDefaultMode(): Int {
        return 1
    }
}
