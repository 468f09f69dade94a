package listener

import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

/** After the first layout, uses a smaller text size when the card's title wraps onto several lines. */
class TitleLayoutListener(private val title: TextView, private val card: View) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        title.viewTreeObserver.removeOnGlobalLayoutListener(this)
        if (title.lineCount > 1) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, title.textSize * 0.85f)
        }
    }
}
