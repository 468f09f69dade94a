/*
 * Configures Glide: shared default request options, a memory cache and bitmap pool sized from the
 * screen, a capped disk cache, and loaders that let songs, albums, artists, genres and playlists
 * be passed to load() directly. Glide calls applyOptions while it builds its singleton and calls
 * registerComponents afterwards, so everything set here applies to every request made through it.
 */
package musicplayer.musicapp.playmusic.mp3player.config.glide

import android.content.Context
import android.os.Build

import app.cover.AlbumCoverLoader
import app.cover.ArtistCoverLoader
import app.cover.CoverModelLoader
import app.cover.GenreCoverLoader
import app.cover.PlaylistCoverLoader
import app.cover.SongCoverLoader

import client.ImageClient

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.util.Preconditions

import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.data.model.Genre
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song

import java.io.InputStream

import device.DeviceHelper

import musicplayer.musicapp.playmusic.mp3player.R

class MusicImageModuleConfig : AppGlideModule() {

    /**
     * The default cover serves as both the placeholder and the error image. Phones on API 24+
     * prefer ARGB_8888 (4 bytes per pixel); tablets and older devices prefer RGB_565 (2 bytes),
     * which halves bitmap memory for the same image size.
     */
    val requestOptions = RequestOptions()
        .placeholder(R.drawable.icon_default_cover)
        .error(R.drawable.icon_default_cover)
        .disallowHardwareConfig()
        .format(if (Build.VERSION.SDK_INT >= 24 && !DeviceHelper.isTablet()) DecodeFormat.PREFER_ARGB_8888 else DecodeFormat.PREFER_RGB_565)

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // replace drops Glide's default URL loaders, so every URL fetch goes through this factory
        // and ImageClient.instance.
        val replacementFactory = CoverModelLoader.CoverModelLoaderFactory(ImageClient.instance)
        // Swap in the replacement factory for the url loads.
        registry.replace(GlideUrl::class.java, InputStream::class.java, replacementFactory)
        // Each model type decodes its cover from the stream its factory opens; append places these
        // after any loaders already registered for that type.
        registry.append(Song::class.java, InputStream::class.java, SongCoverLoader.SongCoverFactory())
        registry.append(Album::class.java, InputStream::class.java, AlbumCoverLoader.AlbumCoverLoaderFactory())
        registry.append(Artist::class.java, InputStream::class.java, ArtistCoverLoader.ArtistCoverLoaderFactory())
        registry.append(Genre::class.java, InputStream::class.java, GenreCoverLoader.GenreCoverLoaderFactory())
        registry.append(PlayList::class.java, InputStream::class.java, PlaylistCoverLoader.PlaylistCoverLoaderFactory())

    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.setDefaultRequestOptions(this.requestOptions)

        // Each cache holds this many full-screen ARGB bitmaps: a 1080x1920 phone with 4 screens
        // gets 4 × 1080 × 1920 × 4 = 33,177,600 bytes, before Glide caps the total against the
        // app's memory class.
        val screens = if (DeviceHelper.isTablet()) {
            1F
        } else {
            4F
        }
        val calculatorBuilder = MemorySizeCalculator.Builder(context)
        Preconditions.checkArgument(screens >= 0F, "Memory cache screens must be greater than or equal to 0")
        calculatorBuilder.setMemoryCacheScreens(screens)
        Preconditions.checkArgument(screens >= 0F, "Bitmap pool screens must be greater than or equal to 0")
        calculatorBuilder.setBitmapPoolScreens(screens)
        val calculator = calculatorBuilder.build()

        builder.setMemoryCache(LruResourceCache(calculator.memoryCacheSize.toLong()))
        builder.setBitmapPool(LruBitmapPool(calculator.bitmapPoolSize.toLong()))
        // The disk cache sits in the app's internal cache directory under cacheDirName and is
        // capped at 1073741824 bytes (1 GiB).
        builder.setDiskCache(
            InternalCacheDiskCacheFactory(
                context,
                cacheDirName, 1073741824L
            )
        )
    }

    companion object {

        val cacheDirName = strings.StringDecoder.i("", "")
    }
}
