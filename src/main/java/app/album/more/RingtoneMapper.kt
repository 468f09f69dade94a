/*
 * Sets a song as the ringtone when used as a mapping step, and maps a song list to a Boolean.
 */
package app.album.more

import android.content.ContentUris
import android.media.RingtoneManager
import android.provider.MediaStore
import android.provider.Settings
import app.AppContextHolder
import dev.android.player.framework.data.model.Song
import io.reactivex.rxjava3.functions.Function

/** Sets the first of a folder's songs as the phone's ringtone; answers whether it was set. */
class RingtoneMapper private constructor() : Function<Any, Any> {

    override fun apply(songs: Any): Any {
        // An empty list or a first element that is not a Song gives false.
        val song = (songs as List<*>).firstOrNull() as? Song ?: return false
        val context = AppContextHolder.application
        // Without permission to write system settings, it gives false and does not try to set the
        // ringtone.
        if (!Settings.System.canWrite(context)) return false
        // The MediaStore content URI of the song, built from its id.
        val uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song.id)
        RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, uri)
        return true
    }

    companion object {
        @JvmField
        val INSTANCE = RingtoneMapper()
    }
}
