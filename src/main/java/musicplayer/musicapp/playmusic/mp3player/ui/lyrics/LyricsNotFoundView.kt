/*
 * A LinearLayout that inflates the empty-lyrics layout into itself. It wires four clickable
 * containers to dispatcher objects that are given this view. If a stored preference string differs
 * from a fixed constant, init tints the four icons and their labels white. getScaleOf lets other
 * classes read a scale factor computed from the measured heights of the root and container5.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.lyrics

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.dispatch3.ActionClickListener
import app.dispatch3.ViewClickListener
import app.sort.dialog.ClickDispatcher
import app.ui.click.DispatchingClickListener
import app.util.AppUtils
import com.airbnb.lottie.SimpleColorFilter
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewEmptyNotResultLrcBinding

class LyricsNotFoundView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    @JvmField val binding: ViewEmptyNotResultLrcBinding
    /**
     * Both setOnSearchByClickListener and direct assignment write to this same field.
     */
    var searchClickListener: ((View, Int) -> Unit)? = null

    // Shrinks the content when the view is shorter than its container
    private fun getScale(): Float {
        val containerHeight = binding.container5.height
        val rootHeight = binding.root.height
        // The ratio is taken only when rootHeight is smaller, so containerHeight is then positive
        // and the division is never by zero. Before layout, both heights are 0, which gives 1.0.
        // For example, a 300 px root inside a 600 px container gives a scale of 0.5.
        val scale = if (rootHeight < containerHeight) rootHeight * 1.0f / containerHeight else 1.0f
        return scale
    }

    init {
        val inflater = LayoutInflater.from(this.context)

        // attachToRoot true adds the inflated layout to this LinearLayout immediately.
        binding = ViewEmptyNotResultLrcBinding.inflate(inflater, this, true)

        binding.container1.setOnClickListener(DispatchingClickListener(this, 10))
        binding.container4.setOnClickListener(ActionClickListener(this, 9))
        binding.container2.setOnClickListener(ViewClickListener(this, 13))
        binding.container3.setOnClickListener(ClickDispatcher(this, 12))

        // takeIf returns null when the preference equals the constant. run is then skipped, and
        // the layout keeps its own colors.
        AppUtils.getPreferenceString().takeIf { it != strings.StringDecoder.decode("", "") }?.run {
            binding.image4.setColorFilter(SimpleColorFilter(Color.WHITE))
            binding.text5.setTextColor(Color.WHITE)

            binding.image1.setColorFilter(SimpleColorFilter(Color.WHITE))
            binding.text1.setTextColor(Color.WHITE)

            binding.image2.setColorFilter(SimpleColorFilter(Color.WHITE))
            binding.text3.setTextColor(Color.WHITE)

            binding.image3.setColorFilter(SimpleColorFilter(Color.WHITE))
            binding.text4.setTextColor(Color.WHITE)
        }

    }

    companion object {
        @JvmStatic
        fun getScaleOf(top: LyricsNotFoundView): Float {
            return top.getScale()
        }
    }

    fun setOnSearchByClickListener(clickListener: (View, Int) -> Unit) {
        searchClickListener = clickListener
    }
}
