/*
 * Tab segment that inflates its own layout into a FrameLayout and exposes the label text, a badge
 * icon toggle and a selected look. Selection changes the label color and toggles fake bold on its
 * paint, so no second typeface is needed.
 */
package equalizer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import dev.android.player.business.service.R
import dev.android.player.business.service.databinding.ItemCustomSegmentViewBinding

class CustomSegmentView constructor(
    context: Context,
) : FrameLayout(context,
    null
) {

    /**
     * attachToParent is true, so the inflated layout becomes this view's child during
     * construction.
     */
    val binding = ItemCustomSegmentViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setBadgeVisibility(visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden badge takes no layout space.
        binding.icon.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setSelected(selected: Boolean) {
        // super runs first so the view's own selected state matches the label style set below.
        super.setSelected(selected)
        if (selected) {
            binding.label.setTextColor(context.getColor(R.color.bottom_nav_item_selected))
            binding.label.paint.setFakeBoldText(true)
        } else {
            binding.label.setTextColor(context.getColor(R.color.bottom_nav_item_normal))
            binding.label.paint.setFakeBoldText(false)
        }
    }

    fun setTabText(text: CharSequence) {
        binding.label.text = text
    }

}
