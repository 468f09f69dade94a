package query

import android.database.Cursor
import dev.android.player.framework.data.model.Song

/** Reads the songs of a cursor. */
object SongCursors {
    @JvmStatic
    fun songsFromCursor(cursor: Cursor, isProjection: Boolean): ArrayList<Song> =
        app.media.query2.songsFromCursor(cursor, isProjection)
}
