package views

import android.widget.TextView
import musicplayer.musicapp.playmusic.mp3player.R

/** Shows the cloud mark after the text of a song that is stored in the cloud, or no mark. */
fun TextView.setTrailingIcon(show: Boolean) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, if (show) R.drawable.ic_cloud_sync_2 else 0, 0)
}
