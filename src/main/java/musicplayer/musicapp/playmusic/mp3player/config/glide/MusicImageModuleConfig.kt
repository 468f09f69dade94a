package musicplayer.musicapp.playmusic.mp3player.config.glide

import O1.f_2
import O1.j_2

import Q1.r_2
import Q1.s_2

import a2.a_2

import android.content.Context
import android.os.Build

import c2.e_2

import client.ImageClient

import com.bumptech.glide.Registry
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.bumptech.glide.load.DecodeFormat

import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.data.model.Genre
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song

import loader.AlbumLoader
import loader.ArtistLoader
import loader.GenreLoader
import loader.PlaylistLoader
import loader.ReplacementLoader
import loader.SongLoader

import java.io.InputStream

import device.DeviceHelper

import musicplayer.musicapp.playmusic.mp3player.R

class MusicImageModuleConfig : a_2() {

    val requestOptions = e_2()
        .p(R.drawable.icon_default_cover)
        .C(R.drawable.icon_default_cover)
        .l()
        .t(if (Build.VERSION.SDK_INT >= 24 && !DeviceHelper.isTablet()) DecodeFormat.PREFER_ARGB_8888 else DecodeFormat.PREFER_RGB_565)

    override fun a(context: Context, glide: c_2, registry: Registry) {
        val replacementFactory = ReplacementLoader.Factory(ImageClient.instance)
        val loaderRegistry: s_2 = registry.a
        synchronized(loaderRegistry) {
            // Swap in the replacement factory and touch each factory it replaced.
            val replaced = loaderRegistry.a.f(replacementFactory)
            for (replacedFactory in replaced) {
                (replacedFactory as r_2).javaClass
            }
            loaderRegistry.b.a.clear()
        }
        registry.c(Song::class.java, InputStream::class.java, SongLoader.Factory())
        registry.c(Album::class.java, InputStream::class.java, AlbumLoader.Factory())
        registry.c(Artist::class.java, InputStream::class.java, ArtistLoader.Factory())
        registry.c(Genre::class.java, InputStream::class.java, GenreLoader.Factory())
        registry.c(PlayList::class.java, InputStream::class.java, PlaylistLoader.Factory())

    }

    override fun b(context: Context, builder: d_2) {
        builder.l = com.bumptech.glide.e_2(this.requestOptions)

        val screens = if (DeviceHelper.isTablet()) {
            1F
        } else {
            4F
        }
        val calculatorBuilder = j_2.a_2(context)
        A2.b_2.j("Memory cache screens must be greater than or equal to 0", screens >= 0F)
        calculatorBuilder.d = screens
        A2.b_2.j("Bitmap pool screens must be greater than or equal to 0", screens >= 0F)
        calculatorBuilder.e = screens
        val calculator = j_2(calculatorBuilder)

        builder.e = O1.i_2(calculator.b.toLong())
        builder.c = N1.i_2(calculator.a.toLong())
        builder.h = f_2(
            O1.e_2(
                context,
                cacheDirName
            ), 1073741824L
        )
    }

    companion object {

        val cacheDirName = strings.StringDecoder.i("", "")
    }
}
