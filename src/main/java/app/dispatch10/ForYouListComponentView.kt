/*
 * Tablet-only adjustment of the shared recycler view: it adds an end margin and a spacing item
 * decoration, and does nothing on phones. Call it once per view, because every call adds another
 * decoration and the spacing stacks.
 */
package app.dispatch10

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.media.MediaUtils
import app.prefs.ScreenUtils
import app.recycler.SpacingDecorations
import musicplayer.musicapp.playmusic.mp3player.R

open class ForYouListComponentView(context: Context, attrs: AttributeSet?) : BaseForYouComponentView(context, attrs) {
    fun adaptTabletLayout() {
        if (ScreenUtils.isTablet(context)) {
            val listView = findViewById<View>(R.id.recycler_view)
            listView.layoutParams.apply {
                // The cast holds only while the recycler's parent is a ConstraintLayout; any other
                // parent throws ClassCastException.
                val param = this as ConstraintLayout.LayoutParams

                val d56 = MediaUtils.getViewDimenPx(R.dimen.d_56, this@ForYouListComponentView)

                param.marginEnd = d56

                // Assigning layoutParams back triggers a new layout pass, so the margin change
                // takes effect.
                listView.layoutParams = param
            }

            findViewById<RecyclerView>(R.id.recycler_view).apply {

                // Item spacing comes from d_8 and the end margin passed to the decoration comes
                // from d_24.
                val spacingDp = MediaUtils.getViewDimenPx(R.dimen.d_8, this@ForYouListComponentView)
                val screenMarginEndDp = MediaUtils.getViewDimenPx(R.dimen.d_24, this@ForYouListComponentView)

                addItemDecoration(SpacingDecorations.SpacingItemDecoration(spacingDp, screenMarginEndDp, false, false))
            }
        }


    }
}
