package app.image2

import com.bumptech.glide.request.RequestOptions
import musicplayer.musicapp.playmusic.mp3player.R

/**
 * Glide request options of the app's cover images; the companion holds the shared ones, with the
 * default cover as placeholder and error image.
 */
class ImageOptions : RequestOptions() {

    fun withPlaceholder(resId: Int): ImageOptions = placeholder(resId) as ImageOptions

    fun withError(resId: Int): ImageOptions = error(resId) as ImageOptions

    fun withFallback(resId: Int): ImageOptions = fallback(resId) as ImageOptions

    /** The shared cover options, as the file lists ask for them. */
    object DEFAULT {
        @JvmStatic
        fun build(): ImageOptions = coverOptions.value
    }

    companion object {
        @JvmStatic
        fun defaultCover(): Int = R.drawable.icon_default_cover

        @JvmStatic
        fun placeholderRes(): Int = R.drawable.icon_default_cover

        /** Options with the default cover as placeholder, error and fallback image. */
        @JvmStatic
        fun requestOptions(): ImageOptions =
            ImageOptions().placeholder(defaultCover()).error(defaultCover()).fallback(defaultCover()) as ImageOptions

        @JvmStatic
        fun defaultOptions(): ImageOptions = requestOptions()

        /** The cover options, built once and shared. */
        @JvmField
        val coverOptions: Lazy<ImageOptions> = lazy { requestOptions().lock() as ImageOptions }

        @JvmStatic
        fun coverOptions(): ImageOptions = coverOptions.value

        @JvmStatic
        fun getSharedCoverOptions(): ImageOptions = coverOptions.value
    }
}
