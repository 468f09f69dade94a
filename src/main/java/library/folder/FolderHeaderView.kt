/*
 * A vertical header that inflates its own layout and wires the two sides of its action row in
 * init. The screen then sets the folder count and the manage and sort click handlers through the
 * setters.
 */
package library.folder

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.click.ActionClickListener
import app.click.MiscClickListener
import app.prefs.ResourceHelper
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewHeaderFlodersBinding

/**
 * The header of the folders tab: the folder count, the manage and sort buttons, and the way to
 * the hidden folders and to the file explorer.
 */
class FolderHeaderView(context: Context) : LinearLayout(context, null as AttributeSet?) {
    /**
     * Lazy, so bind runs at its first use in init, after the layout has been inflated into this
     * view.
     */
    private val binding: ViewHeaderFlodersBinding by lazy { ViewHeaderFlodersBinding.bind(this) }

    init {
        orientation = VERTICAL
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        layoutParams = LayoutParams(-1, -2)
        // Must run before the first binding access below, or bind finds no children.
        inflate(getContext(), R.layout.view_header_floders, this)
        binding.actionHeader.setLeftViewOnClickListener(MiscClickListener(this, 5))
        binding.actionHeader.setRightViewOnClickListener(ActionClickListener(this, 10))
    }

    fun setCount(count: Int) {
        // The plural form follows count, so one folder and several folders read differently.
        binding.titleText.text = ResourceHelper.getPluralString(context, R.plurals.Nfolders, count)
    }

    fun setOnManagerClickListener(listener: View.OnClickListener?) {
        binding.firstImage.setOnClickListener(listener)
    }

    fun setOnSortClickListener(listener: View.OnClickListener?) {
        binding.secondImage.setOnClickListener(listener)
    }
}
