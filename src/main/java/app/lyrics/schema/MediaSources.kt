package app.lyrics.schema

/** The table of stored lyrics files (one row a song key) and its columns. */
object MediaSources {
    const val TABLE_NAME = "lyrics_files"
    const val COLUMN_KEY = "lyrics_key"
    const val COLUMN_PATH = "path"
    const val COLUMN_SOURCES = "sources"
    const val COLUMN_EXTENSION = "extension"
    const val COLUMN_UPDATE = "update_time"
    const val COLUMN_EXPIRED = "expired"
}
