package app.ui.empty

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import app.ui.helpers.ClickHandler

/** A drop-down popup that lists the items of a menu resource; a tap hands the item to [itemClickListener] and closes it. */
class MenuDialog(private val context: Context) : PopupWindow(context) {

    /** The view the popup was opened for. */
    @JvmField
    var anchor: View? = null

    @JvmField
    var itemClickListener: MenuItem.OnMenuItemClickListener? = null

    private val list = LinearLayout(context)

    init {
        list.orientation = LinearLayout.VERTICAL
        contentView = list
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(0xFF303030.toInt()))
    }

    /** Fills the popup with the visible items of the menu resource [menuRes]. */
    @SuppressLint("RestrictedApi")
    fun setLayoutRes(menuRes: Int) {
        val menu = MenuBuilder(context)
        MenuInflater(context).inflate(menuRes, menu)
        list.removeAllViews()
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            if (!item.isVisible) continue
            val row = TextView(context)
            row.text = item.title
            row.setTextColor(-1)
            row.setPadding(padding, padding / 2, padding, padding / 2)
            row.setOnClickListener(ClickHandler(1, this, item))
            list.addView(row)
        }
    }
}
