package app.schema

import app.lyrics.schema.MediaSources

/** The table of stored lyrics files. */
object LyricsTable {
    const val NAME = MediaSources.TABLE_NAME
}
