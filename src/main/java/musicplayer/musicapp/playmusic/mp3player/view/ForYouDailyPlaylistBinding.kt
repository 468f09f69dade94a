package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import musicplayer.musicapp.playmusic.mp3player.view.MusicShapeableImageView

/** The views of the daily playlist card (ForYouDorveLioView) that its code uses. */
class ForYouDailyPlaylistBinding(
    val rootView: View,
    val cover: MusicShapeableImageView,
    val statusIcon: ImageView,
    val actionButton: ImageView,
    val regenerateButton: ImageView,
    val title: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
