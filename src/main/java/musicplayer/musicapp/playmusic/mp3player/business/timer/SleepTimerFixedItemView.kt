/*
 * A fixed sleep-timer option tile. The constructor reads a title and an optional icon from XML
 * attributes, inflates and binds its layout, spaces the icon from the label according to
 * orientation, centers the content and installs a ripple background. Later calls to setTitle and
 * setIcon change the same bound views, so a tile can be reused with other values.
 */
package musicplayer.musicapp.playmusic.mp3player.business.timer

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.prefs.ViewUtils
import com.google.android.play.core.appupdate.d_2
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewSleepTimerFixedItemBinding

class SleepTimerFixedItemView : LinearLayout {
    private val binding: ViewSleepTimerFixedItemBinding

    /**
     * Exposes the bound label so callers can style it directly; it is the same view that setTitle
     * writes to.
     */
    val titleView: TextView
        get() = binding.label

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.SleepTimerFixedItemView)

        LayoutInflater.from(context).inflate(R.layout.view_sleep_timer_fixed_item, this)
        // Binding must follow inflation, since bind looks up the child views that were just added
        // to this layout.
        binding = ViewSleepTimerFixedItemBinding.bind(this)

        val icon = binding.icon

        setTitle(ta.getString(R.styleable.SleepTimerFixedItemView_sftv_title))
        setIcon(ta.getDrawable(R.styleable.SleepTimerFixedItemView_sftv_icon))

        // Orientation is the value already set from XML by the LinearLayout super constructor;
        // horizontal puts space to the right of the icon, vertical puts it below.
        if (orientation == HORIZONTAL) {
            val lp = icon.layoutParams as ViewGroup.MarginLayoutParams
            lp.rightMargin = d_2.r(4)
            icon.layoutParams = lp
        } else if (orientation == VERTICAL) {
            val lp = icon.layoutParams as ViewGroup.MarginLayoutParams
            lp.bottomMargin = d_2.r(6)
            icon.layoutParams = lp
        }
        gravity = Gravity.CENTER

        this.background = ViewUtils.createRipple(
            context.getColor(R.color.bg_sleep_fixed),
            0,
            0,
            context.getColor(2131100010),
            d_2.q(30.0f)
        )

        // Recycled only after both attributes were read; the typed array must not be used after
        // this line.
        ta.recycle()
    }

    fun setIcon(resId: Int) {
        setIcon(context.getDrawable(resId))
    }

    fun setIcon(icon: Drawable?) {
        if (icon != null) {
            binding.icon.visibility = VISIBLE
            binding.icon.setImageDrawable(icon)
        } else {
            // A null drawable hides the icon with GONE, so it takes no space and only the label
            // remains centered.
            binding.icon.visibility = GONE
        }
    }

    fun setTitle(title: CharSequence?) {
        binding.label.text = title
        // Marks the label selected, which a TextView needs for marquee scrolling if its layout
        // turns that on.
        binding.label.isSelected = true
    }

}
