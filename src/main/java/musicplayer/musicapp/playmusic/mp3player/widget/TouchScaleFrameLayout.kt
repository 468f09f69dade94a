package musicplayer.musicapp.playmusic.mp3player.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.ui2.TouchScaleAnimator

class TouchScaleFrameLayout (context: Context, attrs: AttributeSet?) : FrameLayout (context, attrs), TouchScaleAnimator {

    init {
        TouchScaleAnimator.attach (this, this)
    }

    // Always animates with this view's own scale and duration, whatever the caller asks for.
    override fun animateTouchScale (view: View, scale: Float, duration: Long) {
        super.animateTouchScale (view, 0.95f, 200L)
    }
}
