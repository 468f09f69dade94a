package app.media.query2

import android.database.Cursor
import dev.android.player.framework.data.model.Song

/** The cursor mappers of this package under the name the hubs call them by. */
object MediaCursorMappers {
    /** The songs of [cursor]'s rows. */
    @JvmStatic
    fun mapCursor(cursor: Cursor, isProjection: Boolean): ArrayList<Song> = songsFromCursor(cursor, isProjection)
}
