/*
 * Builds a horizontal header row from view_action_header with a left and a right action, each an
 * icon beside a text. The setters change each side's icon and text. The click setters put one
 * listener on a side's container, icon and text, so a tap anywhere on that side runs it.
 */
package musicplayer.musicapp.playmusic.mp3player.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewActionHeaderBinding

/** Header row with a left and a right action button (icon + text). */
class ActionHeaderInnerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val binding: ViewActionHeaderBinding

    init {
        // The orientation is set before inflating, so the inflated children are laid out side by
        // side.
        orientation = HORIZONTAL
        inflate(context, R.layout.view_action_header, this)
        binding = ViewActionHeaderBinding.bind(this)
    }

    /**
     * Returns only the text view, so a listener set directly on it covers the text but not the
     * icon.
     */
    val leftButton: TextView
        get() = binding.leftText

    val rightButton: TextView
        get() = binding.rightText

    fun setLeftButtonIcon(resId: Int) {
        binding.leftIcon.setImageResource(resId)
    }

    fun setLeftButtonText(text: CharSequence?) {
        binding.leftText.text = text
    }

    fun setRightButtonIcon(resId: Int) {
        binding.rightIcon.setImageResource(resId)
    }

    fun setRightButtonText(text: CharSequence?) {
        binding.rightText.text = text
    }

    fun setLeftViewOnClickListener(listener: View.OnClickListener?) {
        // Passing null clears the listener on all three views at once.
        binding.leftLayout.setOnClickListener(listener)
        binding.leftIcon.setOnClickListener(listener)
        binding.leftText.setOnClickListener(listener)
    }

    fun setRightViewOnClickListener(listener: View.OnClickListener?) {
        binding.rightLayout.setOnClickListener(listener)
        binding.rightIcon.setOnClickListener(listener)
        binding.rightText.setOnClickListener(listener)
    }
}
