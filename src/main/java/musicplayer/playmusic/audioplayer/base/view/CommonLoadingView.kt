/*
 * Frame layout that inflates common_loading_view into itself on construction, so declaring it
 * shows that layout's content.
 */
package musicplayer.playmusic.audioplayer.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import musicplayer.playmusic.audioplayer.base.R

class CommonLoadingView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
  init {
    View.inflate(context, R.layout.common_loading_view, this)
  }
}
