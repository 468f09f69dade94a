package media

import android.content.ContentValues
import android.content.Context
import android.provider.MediaStore
import android.widget.ImageView
import com.bumptech.glide.Glide
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.data.model.Genre
import music.library.AppGlobals
import musicplayer.musicapp.playmusic.mp3player.R

/** The tag editor's work on the media store: renaming albums, artists and genres, and their covers. */
object MusicUtil {

    /** Shows [cover] (a path, url or uri) in [view], the default cover until it loads. */
    @JvmStatic
    fun loadArtworkImage(cover: String?, view: ImageView) {
        Glide.with(view).load(cover)
            .placeholder(R.drawable.icon_default_cover)
            .error(R.drawable.icon_default_cover)
            .into(view)
    }

    /** Writes the album's name and artist to its songs; true when a row changed. */
    @JvmStatic
    fun updateAlbum(context: Context, caller: Any?, album: Album): Boolean {
        val values = ContentValues().apply {
            put(MediaStore.Audio.AudioColumns.ALBUM, album.name)
            put(MediaStore.Audio.AudioColumns.ARTIST, album.artistName)
        }
        return updateSongs(context, values, MediaStore.Audio.AudioColumns.ALBUM_ID + "=?", album.id)
    }

    /** Writes the artist's name to its songs; true when a row changed. */
    @JvmStatic
    fun updateArtist(context: Context, caller: Any?, artist: Artist): Boolean {
        val values = ContentValues().apply { put(MediaStore.Audio.AudioColumns.ARTIST, artist.name) }
        return updateSongs(context, values, MediaStore.Audio.AudioColumns.ARTIST_ID + "=?", artist.id)
    }

    /** Renames the genre; true when it changed. */
    @JvmStatic
    fun updateGenre(context: Context, caller: Any?, genre: Genre): Boolean {
        val values = ContentValues().apply { put(MediaStore.Audio.Genres.NAME, genre.name) }
        val changed = try {
            context.contentResolver.update(
                MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI, values,
                MediaStore.Audio.Genres._ID + "=?", arrayOf(genre.id.toString())
            ) > 0
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        if (changed) AppGlobals.getInstance().invalidate()
        return changed
    }

    private fun updateSongs(context: Context, values: ContentValues, selection: String, id: Long): Boolean {
        val changed = try {
            context.contentResolver.update(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values, selection, arrayOf(id.toString())
            ) > 0
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        if (changed) AppGlobals.getInstance().invalidate()
        return changed
    }
}
