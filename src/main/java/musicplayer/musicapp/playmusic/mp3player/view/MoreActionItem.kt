package musicplayer.musicapp.playmusic.mp3player.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.dispatch10.MoreActionBindingFactory
import app.media.MediaUtils
import app.res.ids.StyleableIds
import musicplayer.musicapp.playmusic.mp3player.databinding.ItemMoreActionViewBinding

/**
 * Custom view for displaying a more action item with icon, title, summary, and extra description.
 */
class MoreActionItem : FrameLayout {

    private val binding: Lazy<ItemMoreActionViewBinding>

    /**
     * Constructor for creating a MoreActionItem view.
     *
     * @param context The context in which the view is inflated.
     * @param attrs The attribute set for the view from the layout XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = lazy(
            MoreActionBindingFactory(context, this, 0)
        )
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, StyleableIds.MoreActionItem, 0, 0)
        val iconDrawable: Drawable? = typedArray.getDrawable(1)
        getBinding().imageView5.setImageDrawable(iconDrawable)
        val title: String? = typedArray.getString(2)
        getBinding().titleTv.setText(title)
        val titleTextSize: Float = typedArray.getDimension(
            0, MediaUtils.getViewDimen(
                2131166582,
                this
            )
        )
        getBinding().titleTv.setTextSize(0, titleTextSize)
        typedArray.recycle()
    }

    private fun getBinding(): ItemMoreActionViewBinding = binding.value

    /**
     * Sets the visibility of the badge indicator.
     *
     * @param visible `true` to show the badge, `false` to hide it.
     */
    fun setBadgeVisibility(visible: Boolean) {
        val badgeView: View = getBinding().nextIv
        badgeView.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    /**
     * Sets the extra description using a string resource.
     *
     * @param resId The string resource ID for the extra description.
     */
    fun setExtraDescription(resId: Int) {
        getBinding().percentTv.setText(resId)
    }

    /**
     * Sets the extra description using a CharSequence.
     *
     * @param description The text to display as the extra description.
     */
    fun setExtraDescription(description: CharSequence) {
        getBinding().percentTv.setText(description)
    }

    /**
     * Sets the visibility of the extra description view.
     *
     * @param visible `true` to show the extra description, `false` to hide it.
     */
    fun setExtraDescriptionVisible(visible: Boolean) {
        val extViewView: View = getBinding().percentTv
        extViewView.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    /**
     * Sets the icon of the more action item using a drawable resource ID.
     *
     * @param iconResId The drawable resource ID for the icon.
     */
    fun setIcon(iconResId: Int) {
        getBinding().imageView5.setImageResource(iconResId)
    }

    /**
     * Sets the icon of the more action item using a [Drawable].
     *
     * @param icon The drawable to be displayed as the icon.
     */
    fun setIcon(icon: Drawable) {
        getBinding().imageView5.setImageDrawable(icon)
    }

    /**
     * Sets the summary text using a string resource.
     *
     * @param resId The string resource ID for the summary.
     */
    fun setSummary(resId: Int) {
        getBinding().desTv.setText(resId)
    }

    /**
     * Sets the summary text using a CharSequence.
     *
     * @param summary The text to display as the summary.
     */
    fun setSummary(summary: CharSequence) {
        getBinding().desTv.setText(summary)
    }

    /**
     * Sets the color of the summary text.
     *
     * @param color The color to apply to the summary text.
     */
    fun setSummaryColor(color: Int) {
        getBinding().desTv.setTextColor(color)
    }

    /**
     * Sets the visibility of the summary view.
     *
     * @param visible `true` to show the summary, `false` to hide it.
     */
    fun setSummaryVisible(visible: Boolean) {
        val summaryView: View = getBinding().desTv
        summaryView.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    /**
     * Sets the title using a string resource.
     *
     * @param resId The string resource ID for the title.
     */
    fun setTitle(resId: Int) {
        getBinding().titleTv.setText(resId)
    }

    /**
     * Sets the title using a CharSequence.
     *
     * @param title The text to display as the title.
     */
    fun setTitle(title: CharSequence) {
        getBinding().titleTv.setText(title)
    }
}
