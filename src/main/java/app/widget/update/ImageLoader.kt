package app.widget.update

import android.content.Context
import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import app.prefs.BitmapUtils
import com.bumptech.glide.Glide
import dev.android.player.framework.data.model.Song
import dev.android.stackblur.StackBlurManager
import musicplayer.musicapp.playmusic.mp3player.R

/**
 * The pictures of the home-screen widgets: the song's cover, loaded through Glide (whose app module
 * registers the Song cover loader), or the default cover when it has none. Called off the main thread.
 */
object ImageLoader {

    /** The cover of [song] at [width] x [height], or the default cover. */
    @JvmStatic
    fun loadArtwork(context: Context, song: Song?, width: Int, height: Int): Bitmap {
        if (song != null) {
            try {
                return Glide.with(context.applicationContext).asBitmap().load(song)
                    .submit(width, height).get()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return defaultCover(context, width, height)
    }

    /** The widget's background: the cover of [song] (or the default cover) blurred, [width] x [height], with rounded corners. */
    @JvmStatic
    fun loadBackground(context: Context, song: Song?, width: Int, height: Int, radius: Int): Bitmap? {
        if (width <= 0 || height <= 0) return null
        return try {
            val smallWidth = maxOf(1, width / 4)
            val smallHeight = maxOf(1, height / 4)
            val cover = BitmapUtils.centerCrop(loadArtwork(context, song, smallWidth, smallHeight), smallWidth, smallHeight)
            val blurred = Bitmap.createScaledBitmap(StackBlurManager.process(cover, 8), width, height, true)
            BitmapUtils.roundCorners(blurred, width, height, radius.toFloat())
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun defaultCover(context: Context, width: Int, height: Int): Bitmap =
        ContextCompat.getDrawable(context, R.drawable.icon_default_cover)!!
            .toBitmap(maxOf(1, width), maxOf(1, height), Bitmap.Config.ARGB_8888)
}
