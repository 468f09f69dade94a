/*
 * Builds an empty-state panel. The constructor inflates a frame that holds an icon, a message and
 * a button container, and the setters change that frame in place. Each addButtonView call inflates
 * one more fixed-size button, shrinks its label if it wraps, and appends it to the container, so
 * buttons stack in call order. Callers read the finished frame through rootView or getContentView.
 */
package app.ui.empty

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import musicplayer.playmusic.audioplayer.base.databinding.ViewCommonEmptyBuilderBinding
import musicplayer.playmusic.audioplayer.base.databinding.ViewCommonEmptyButtonBinding
import app.res.getDimenPx
import dimens.getViewDimen

class EmptyViewBuilder(val context: Context) {
    val binding: ViewCommonEmptyBuilderBinding =
        ViewCommonEmptyBuilderBinding.inflate(LayoutInflater.from(context))

    /**
     * Forces the icon visible even when the drawable is null.
     */
    fun setImage(drawable: Drawable?) {
        binding.icon.visibility = View.VISIBLE
        binding.icon.setImageDrawable(drawable)
    }

    fun setMessageResId(@StringRes messageResId: Int) {
        setMessageText(context.getString(messageResId), null)
    }

    /**
     * A null bottomMargin leaves the message's existing margin unchanged. The cast requires the
     * message's layout params to be FrameLayout params.
     */
    fun setMessageText(text: String?, bottomMargin: Int?) {
        binding.message.text = text
        if (bottomMargin != null) {
            val layoutParams = binding.message.layoutParams as FrameLayout.LayoutParams
            layoutParams.bottomMargin = bottomMargin
            binding.message.layoutParams = layoutParams
        }
    }

    val rootView: FrameLayout
        get() = binding.rootView

    /** The built empty view ([rootView]). */
    fun getContentView(): FrameLayout = rootView

    fun addButton(
        @DrawableRes iconResId: Int,
        @StringRes textResId: Int,
        topMargin: Int?,
        onClick: ((View) -> Any?)?
    ) {
        // Resolves the label from resources and attaches no tag. A null topMargin falls through to
        // the default spacing in addButtonView.
        addButtonView(iconResId, context.getString(textResId), topMargin, onClick, null)
    }

    fun addButtonView(
        @DrawableRes iconResId: Int,
        text: String?,
        topMargin: Int?,
        onClick: ((View) -> Any?)?,
        tag: String?
    ) {
        val binding = ViewCommonEmptyButtonBinding.inflate(LayoutInflater.from(context))
        binding.icon.setImageResource(iconResId)
        binding.button.text = text

        // Both sizes come from dimension resources. They are used for measuring and again for the
        // final layout params, so the line count checked below matches the size the button really
        // gets.
        val width = context.getDimenPx(2131165505)
        val height = context.getDimenPx(2131165785)

        val rootView = binding.root
        // Measuring with EXACTLY specs before the view is attached lets lineCount reflect wrapping
        // at the final width.
        rootView.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        // Use a smaller text size when the label wraps onto several lines
        if (binding.button.lineCount > 1) {
            binding.button.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getViewDimen(2131166578, binding.button)
            )
        }

        // The listener goes on the whole inflated root, not the inner button view. A null onClick
        // makes taps do nothing.
        rootView.setOnClickListener { onClick?.invoke(it) }

        val lp = LinearLayout.LayoutParams(width, height)
        lp.topMargin = topMargin ?: context.getDimenPx(2131165403)
        rootView.tag = tag
        // this.binding is the panel's binding; the local binding above only holds the new button.
        this.binding.container.addView(rootView, lp)
    }
}
