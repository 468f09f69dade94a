package app.images

import android.widget.ImageView
import app.util2.MixedUtils

/** Loads this model's cover (a song, album, artist, genre, folder or playlist) into [view]. */
fun Any?.loadImage(view: ImageView) {
    MixedUtils.loadImage(this, view)
}
