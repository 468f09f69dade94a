package metadata

import android.database.Cursor
import app.functional.Transformer

object MetadataStore {
    /** Maps a cursor to a result. */
    fun interface CursorFunction : Transformer<Any, Any>

    /** Runs [function] on [cursor] and closes the cursor afterwards. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun tryWithCursor(cursor: Cursor, function: Any): Any? {
        try {
            return (function as Transformer<Any?, Any?>).apply(cursor)
        } finally {
            cursor.close()
        }
    }
}
