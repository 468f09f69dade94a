package app.views

import android.widget.TextView
import musicplayer.musicapp.playmusic.mp3player.R

/** Marks the text with a cloud icon at its end when [inCloud] (the song's file is kept in the cloud). */
fun TextView.setAdditionalInfo(inCloud: Boolean) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, if (inCloud) R.drawable.ic_cloud_sync_2 else 0, 0)
}
