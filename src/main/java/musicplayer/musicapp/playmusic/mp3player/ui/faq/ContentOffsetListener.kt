/*
 * Places the FAQ divider once, after the first layout pass. Its top margin becomes the toolbar's
 * bottom screen coordinate, plus the contact layout's measured height when the activity is
 * collapsible.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.faq

import strings.StringDecoder

import app.prefs.ViewUtils

import android.view.ViewTreeObserver

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout

class ContentOffsetListener(
    private val contactLayout: LinearLayoutCompat,
    private val activity: FAQActivity
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removing itself first makes this run only once; otherwise the margin change below would
        // trigger another layout pass and call it again.
        contactLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)

        val dividerParams = activity.binding.dividerView.layoutParams as ConstraintLayout.LayoutParams
        val toolBarLocation = IntArray(2)
        activity.binding.toolbar.getLocationOnScreen(toolBarLocation)
        val toolBarLocationY = toolBarLocation[1] + activity.binding.toolbar.height

        val contactLayoutHeight =
            ViewUtils.measureFixedWidth(activity.binding.contactLayout)[1]
        var dividerTopMargin = toolBarLocationY
        // Example: a toolbar at screen Y 72 with height 168 gives 240, and a 300 px contact layout
        // raises the margin to 540.
        if (activity.isCollapsible) {
            dividerTopMargin += contactLayoutHeight
        }

        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        activity.binding.contactLayout.height
        activity.binding.contactLayout.measuredHeight
        dividerParams.setMargins(
            0,
            dividerTopMargin,
            0,
            0
        )
        activity.binding.dividerView.layoutParams = dividerParams
    }
}
