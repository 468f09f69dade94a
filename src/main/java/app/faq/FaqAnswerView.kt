/*
 * Base view for one FAQ answer: it inflates a shared layout into itself and shows subclass content
 * in an inner frame. Taps on container1 and container2 go to clickYesListener and clickNoListener,
 * each receiving the item's number. Subclasses call setContent from their init to place their own
 * layout. addItem swaps a single icon-and-text row into container3 and reports through a callback
 * how much height is left after that row.
 */
package app.faq

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.media.MediaUtils
import app.prefs.ViewEffects
import app.prefs.ViewUtils
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewFaqAnswerBinding

open class FaqAnswerView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    /**
     * Handed to both click listeners so the receiver can tell which FAQ item was tapped;
     * SongDeleteDialog copies its own number here in setData.
     */
    var number = 0
    var clickNoListener: ((Int) -> Unit)? = null
    var clickYesListener: ((Int) -> Unit)? = null

    /**
     * Attached to this view at construction, so the inner frame exists before any subclass init
     * calls setContent.
     */
    private val binding =
        ViewFaqAnswerBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Gives container2 a rounded outline sized by the widget_margin_right_left dimension, then
        // wires its tap to clickNoListener; container1 gets the same treatment below for
        // clickYesListener.
        binding.container2.also { view -> ViewEffects.setRoundedOutline(view, MediaUtils.getViewDimen(R.dimen.widget_margin_right_left, this)) }
            .setOnClickListener {
                clickNoListener?.invoke(number)
            }
        binding.container1.also { view -> ViewEffects.setRoundedOutline(view, MediaUtils.getViewDimen(R.dimen.widget_margin_right_left, this)) }
            .setOnClickListener {
                clickYesListener?.invoke(number)
            }
    }

    fun setContent(view: View) {
        // Clearing first keeps the frame to one child, so repeated calls replace content instead
        // of stacking it.
        binding.frameLayout.removeAllViews()
        binding.frameLayout.addView(view)
    }

    /** Puts [view] in the answer frame in place of what it showed. */
    fun addContent(view: View) {
        setContent(view)
    }

    /**
     * The callback gets container3's measured height minus setting_item_padding minus the new
     * row's measured height, e.g. 300 - 24 - 120 = 156 px; container3 is measured before its old
     * children are removed.
     */
    fun addItem(iconRes: Int, text: String, callback: ((Int) -> Unit)?) {
        val with = binding.container3
        val height = ViewUtils.measureFixedWidth(with)[1] -
            MediaUtils.getViewDimenPx(R.dimen.setting_item_padding, this)
        val view = View.inflate(context, R.layout.view_faq_answer_item2, null)
        view.findViewById<ImageView>(R.id.image).setImageResource(iconRes)
        view.findViewById<TextView>(R.id.text).also { textView ->
            textView.maxWidth = (with.width * 0.6).toInt()
            textView.text = text
        }
        val px = ViewUtils.measureFixedWidth(view)[1]
        // The outline of image2 scales with the row's measured height, e.g. 90 px gives 90 / 1.8 =
        // 50.
        ViewEffects.setRoundedOutline(view.findViewById(R.id.image2), px / 1.8f)
        val remainingHeight = height - px
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        val layoutParams = ViewGroup.LayoutParams(-1, -2)
        with.removeAllViews()
        with.addView(view, layoutParams)
        callback?.invoke(remainingHeight)
    }

    /**
     * The same inner frame that setContent fills.
     */
    val container: FrameLayout
        get() {
            return binding.frameLayout
        }
}
