/*
 * Builds a row view from item_more_action_view_v2 with an icon, title, description and label. The
 * constructor inflates that layout into itself and fills the icon and title from MoreActionItemV2
 * attributes. Callers then change each part through the setters.
 */
package musicplayer.musicapp.playmusic.mp3player.view

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.play.core.appupdate.d_2
import musicplayer.musicapp.playmusic.mp3player.R
import util.TextViewUtils

class MoreActionItemV2 : FrameLayout {
    private val icon: ImageView
    private val title: TextView
    private val description: TextView
    private val labeled: TextView

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.item_more_action_view_v2, this)
        icon = findViewById(R.id.icon)
        title = findViewById(R.id.title)
        // Attributes are read by index: 0 is the title size, 1 the icon and 2 the title text. With
        // no size set, the title uses 16sp from the system display metrics, for example 32px at
        // density 2 with font scale 1.
        val array = context.obtainStyledAttributes(attrs, R.styleable.MoreActionItemV2, 0, 0)
        icon.setImageDrawable(array.getDrawable(1))
        title.text = array.getString(2)
        // getDimension returns a pixel size, so the size is set in pixels
        title.setTextSize(
            TypedValue.COMPLEX_UNIT_PX, array.getDimension(
                0, TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP, 16f, Resources.getSystem().displayMetrics
                )
            )
        )
        description = findViewById(R.id.description)
        labeled = findViewById(R.id.labeled)
        TextViewUtils.setDrawablePadding(
            labeled, d_2.m(this, R.dimen.dp_3)
        )
        // Recycling has to follow the last read from array.
        array.recycle()
    }

    fun setDescription(description: CharSequence) {
        this.description.text = description
    }

    /**
     * Takes a string resource id.
     */
    fun setDescription(description: Int) {
        this.description.setText(description)
    }

    fun setIcon(icon: Drawable) {
        this.icon.setImageDrawable(icon)
    }

    fun setIcon(icon: Int) {
        this.icon.setImageResource(icon)
    }

    fun setTitle(title: CharSequence) {
        this.title.text = title
    }

    fun setTitle(title: Int) {
        this.title.setText(title)
    }

    fun setDescriptionColor(color: Int) {
        description.setTextColor(color)
    }

    fun setLabelVisibility(isVisible: Boolean) {
        // INVISIBLE keeps the label's space, so hiding it leaves the layout unshifted.
        val visibility: Int = if (isVisible) View.VISIBLE else View.INVISIBLE
        labeled.visibility = visibility
    }
}
