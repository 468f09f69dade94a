package app.dispatch5

import android.content.Context
import android.graphics.drawable.Drawable
import musicplayer.musicapp.playmusic.mp3player.R

/** The sleep-timer toolbar's timer icon, loaded once by the view's lazy. */
class NormalDrawableSupplier(private val context: Context) : () -> Drawable? {
    override fun invoke(): Drawable? = context.getDrawable(R.drawable.ic_sleep_timer_toolbar)
}
