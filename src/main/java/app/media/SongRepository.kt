package app.media

import android.content.Context
import dev.android.player.framework.data.model.Song
import music.library.AppGlobals

/** The device's songs as the backup reads them: every song, hidden ones included. */
object SongRepository {
    @JvmStatic
    fun getAllSongs(context: Context): List<Song> = AppGlobals.getInstance().getSongs(true)
}
