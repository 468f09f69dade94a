/*
 * A selectable row that inflates its own layout, turns a click into selection, and swaps its check
 * icon and title color each time its selected state changes. Only a change to selected fires the
 * registered listener, so callers react to a pick without wiring their own click handlers.
 */
package musicplayer.musicapp.playmusic.mp3player.business.sort

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.AppContextHolder
import app.theme.applyThemeAttribute
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.playmusic.audioplayer.themes.ThemeManager

class SortSelectionItemView : RelativeLayout {
    /**
     * Stays null until setSelectedListener is called; until then selection still restyles the row
     * but notifies nobody.
     */
    private var selectedListener: (() -> Any?)? = null

    /** Runs [listener] each time the item becomes selected. */
    fun setSelectedListener(listener: () -> Any?) {
        selectedListener = listener
    }
    
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.view_sort_selection_item, this)
        // A click only ever sets selected to true, so tapping a row that is already selected
        // restyles it and fires the listener again; deselecting is left to the caller.
        setOnClickListener { isSelected = true }
    }

    fun setTitle(title: CharSequence?) {
        findViewById<TextView>(R.id.tv_content).text = title
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        if (selected) {
            findViewById<ImageView>(R.id.iv_chosen).setImageResource(R.drawable.ic_selection_selected)
            // The highlight color comes from resolving an attribute against a fresh theme built
            // from the saved background; the data field of the result is used as the color value.
            findViewById<TextView>(R.id.tv_content).setTextColor(
                ThemeManager.getSavedBackground().applyThemeAttribute(
                    AppContextHolder.context.resources.newTheme(),
                    true,
                    2130968912,
                    true
                ).data
            )
            // Runs after restyling, and only on selection, never on deselection.
            selectedListener?.invoke()
        }else{
            findViewById<ImageView>(R.id.iv_chosen).setImageResource(R.drawable.ic_selection_normal)
            findViewById<TextView>(R.id.tv_content).setTextColor(context.getColor(R.color.tag_text_default))
            
        }
    }
}
