/*
 * Reacts to the cover image load on the daily playlist detail screen. On failure it drops the
 * header cover's translation Z to 0 and, if the activity is alive, clears the cover view to a
 * transparent color. On a ready bitmap it loads a scaled, blurred, masked and gradient-faded copy
 * of it into the same cover view. It then raises the translation Z to a dimension resource.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.playlist

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import blur.BlurFilter
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import dimens.DimenUtils
import app.image2.ImageLoadListener
import app.image2.ImageOptions
import imagetarget.LoadTarget
import app.image.transform.GradientTransformation
import app.image.transform.MaskColorTransformation
import app.image.transform.ScaleSizeTransformation

class CoverLoadListener(val fragment: PlayListDailyDetailFragment) : ImageLoadListener() {

    override fun onFailed(
        e: GlideException?,
        model: Any?,
        target: LoadTarget<Drawable>?,
        isFirstResource: Boolean
    ) {
        fragment.coverHeader?.setCoverTranslationZ(0f)
        // The binding is read with !!, so it is only touched while the activity is alive.
        if (fragment.isActivityAlive()) {
            fragment.binding!!.coverImage.setImageDrawable(ColorDrawable(0))
        }
        super.onFailed(e, model, target, isFirstResource)
    }

    override fun onResourceReady(
        resource: Any?,
        model: Any?,
        target: LoadTarget<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        val drawable = resource as Drawable?
        val bitmap = (drawable as? BitmapDrawable)?.bitmap
        // Only BitmapDrawable results get the blurred copy; other drawables skip it but still get
        // the raised translation Z below.
        if (bitmap != null) {
            // Blurred, tinted and faded copy of the cover as the header background
            val options = ImageOptions()
                .transforms(
                    ScaleSizeTransformation(),
                    BlurFilter(25),
                    MaskColorTransformation(0),
                    GradientTransformation().also {
                        // Alpha runs from fully opaque (255) at the gradient start to fully
                        // transparent (0) at its end.
                        it.gradientStartAlpha = 255
                        it.gradientEndAlpha = 0
                    }
                )
                .error(ColorDrawable(0))
                .placeholder(ColorDrawable(0)) as ImageOptions
            val request = com.bumptech.glide.c_2.d(fragment.getContext()).e(fragment).o(bitmap)
                .Q_3(options)
            request.S(fragment.binding!!.coverImage)
        }
        // This runs on every ready result, with or without a bitmap.
        fragment.coverHeader?.setCoverTranslationZ(DimenUtils.getDimension(2131165392, fragment))
        return false
    }
}
