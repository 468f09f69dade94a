package text

import android.content.Context
import app.fileutil.getPlaylistDisplayName

/** The name a playlist is shown under (the built-in playlists get their translated names). */
object PlaylistNameFormatter {
    fun getDisplayName(context: Context?, name: String): String = getPlaylistDisplayName(context, name)
}
