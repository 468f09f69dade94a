package app.util2

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.ImageView
import app.image2.ImageLoadListener
import app.image2.ImageOptions
import app.security.IntegrityChecker
import com.bumptech.glide.Glide
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestListener
import strings.StringDecoder

/** Small helpers shared by many screens: cover loading with Glide, and a few list and text helpers. */
object MixedUtils {

    /** The hash of a descriptor: its name, its type parameters, and its elements' names and kinds. */
    @JvmStatic
    fun combine(descriptor: declarations.model.TypeDescriptor, typeParameters: Array<declarations.model.TypeDescriptor>): Int {
        var result = descriptor.fqName.hashCode()
        result = 31 * result + typeParameters.contentHashCode()
        var namesHash = 1
        var kindsHash = 1
        for (index in 0 until descriptor.parameterCount) {
            val element = descriptor.getParameterType(index)
            namesHash = 31 * namesHash + (element.fqName?.hashCode() ?: 0)
            kindsHash = 31 * kindsHash + (element.kind?.hashCode() ?: 0)
        }
        result = 31 * result + namesHash
        result = 31 * result + kindsHash
        return result
    }

    /** Loads [model] (a song, album, artist, genre, playlist, uri, file or path) into [view] with the cover options. */
    @JvmStatic
    fun loadImage(model: Any?, view: ImageView) {
        loadImage(null, view, ImageOptions.coverOptions(), model)
    }

    /** Loads [model] into [view] with [options]; [listener] hears the result. */
    @JvmStatic
    fun loadImage(listener: RequestListener<Drawable>?, view: ImageView, options: BaseRequestOptions<*>?, model: Any?) {
        (listener as? ImageLoadListener)?.onLoadStarted()
        Glide.with(view)
            .load(model)
            .apply(options ?: ImageOptions.coverOptions())
            .listener(listener)
            .into(view)
    }

    @JvmStatic
    fun loadCover(listener: RequestListener<Drawable>?, view: ImageView, options: BaseRequestOptions<*>?, model: Any?) =
        loadImage(listener, view, options, model)

    /** Loads [model] into [view]; [onLoaded] gets the picture too once it is ready. */
    @JvmStatic
    fun loadCover(onLoaded: (Drawable) -> Unit, view: ImageView, options: BaseRequestOptions<*>?, model: Any?) =
        loadImage(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: com.bumptech.glide.load.engine.GlideException?,
                model: Any?,
                target: com.bumptech.glide.request.target.Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean = false

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: com.bumptech.glide.request.target.Target<Drawable>?,
                dataSource: com.bumptech.glide.load.DataSource,
                isFirstResource: Boolean
            ): Boolean {
                onLoaded(resource)
                return false
            }
        }, view, options, model)

    @JvmStatic
    fun loadImageInto(listener: RequestListener<Drawable>?, view: ImageView, options: BaseRequestOptions<*>?, model: Any?) =
        loadImage(listener, view, options, model)

    @JvmStatic
    fun <T> loadPlaylistImage(listener: RequestListener<Drawable>?, view: ImageView, options: BaseRequestOptions<*>?, model: T) =
        loadImage(listener, view, options, model)

    @JvmStatic
    fun loadAlbumArt(album: Any?, view: ImageView) = loadImage(album, view)

    /** The options to load [model] with: the shared cover options. */
    @JvmStatic
    fun optionsFor(model: Any?): ImageOptions = ImageOptions.coverOptions()

    /** An error as a reply list: class name, message and stack trace. */
    @JvmStatic
    fun errorToList(error: Throwable): List<Any?> =
        listOf(error.javaClass.simpleName, error.toString(), "Cause: " + error.cause + ", Stacktrace: " + Log.getStackTraceString(error))

    /** Appends [value] and then the text [data]/[key] stands for. */
    @JvmStatic
    fun appendValue(value: Any?, data: String, key: String, builder: StringBuilder): StringBuilder =
        builder.append(value).append(StringDecoder.decode(data, key))

    @JvmStatic
    fun <T> asList(array: Array<T>): List<T> = array.asList()

    /** The signing-certificate check of the screens that call it. */
    @JvmStatic
    fun verifySignatureWithVersionInt(context: Context) {
        IntegrityChecker.verifySignature(context)
    }
}
