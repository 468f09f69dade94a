package app.media.stream

import music.library.DownloadCache
import java.util.function.Predicate

/** Keeps the album groups (album id to its songs) of which some song has been played. */
class EntryFilter : Predicate<Any?> by DownloadCache(0)
