/*
 * Loads the song's artwork through Glide as a 128 by 128 drawable, blurred and color-masked, and
 * returns null instead of throwing when the load fails.
 */
package app.nowplaying.support

import android.graphics.drawable.Drawable
import bitmaps.BlurBgTransformation
import bitmaps.ColorMaskTransformation
import com.bumptech.glide.Glide
import dev.android.player.framework.data.model.Song
import musicplayer.musicapp.playmusic.mp3player.ui.nowplaying.PlayerActivity

class WindowBlurDrawableJob(private val activity: PlayerActivity, private val song: Song) {
    /**
     * get() blocks until Glide finishes, so callers run this off the main thread; any failure,
     * including Glide rejecting a main-thread get(), is turned into null by runCatching.
     */
    suspend fun loadBlurDrawable(): Drawable? = runCatching {
        Glide.with(activity)
            .asDrawable()
            .load(song)
            .transform(
                BlurBgTransformation(2, 12, 0),
                ColorMaskTransformation(activity.getColor(2131099730))
            )
            .submit(128, 128)
            .get()
    }.getOrNull()
}
