package app.util2

import android.widget.ImageView
import app.image2.ImageOptions
import com.bumptech.glide.Glide

/** Loads the cover of this song, album, artist, genre or playlist into [view] with the cover options. */
fun Any?.loadMusicImage(view: ImageView) {
    Glide.with(view)
        .load(this)
        .apply(ImageOptions.coverOptions())
        .into(view)
}
