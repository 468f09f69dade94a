package musicplayer.musicapp.playmusic.mp3player.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.ui2.TouchScaleAnimator

class TouchScaleImageView (context: Context, attrs: AttributeSet?) : AppCompatImageView (context, attrs), TouchScaleAnimator {

    init {
        super.animateTouchScale (this, 0.8f, 100L)
    }

    // Always animates with this view's own scale and duration, whatever the caller asks for.
    override fun animateTouchScale (view: View, scale: Float, duration: Long) {
        super.animateTouchScale (view, 0.95f, 200L)
    }
}
