package query

import android.database.Cursor
import dev.android.player.framework.data.model.Song

/** Reads the songs of a cursor. */
object SongCursors {
    @JvmStatic
    fun songsFromCursor(cursor: Cursor, isProjection: Boolean): ArrayList<Song> =
        app.media.query2.songsFromCursor(cursor, isProjection)

    /** The song at the cursor's current row. */
    @JvmStatic
    fun songFromCursor(cursor: Cursor, isProjection: Boolean): Song =
        app.media.query2.songFromCursor(cursor, isProjection)
}
