package app.trash

/** Orders the recycle bin: [mode] 0 puts the most recently trashed first (latest expiry), any other mode sorts by title. */
class TrashSongComparator(private val mode: Int) : Comparator<TrashSong> {
    override fun compare(a: TrashSong, b: TrashSong): Int =
        if (mode == 0) b.dateModified.compareTo(a.dateModified)
        else a.title.compareTo(b.title, ignoreCase = true)
}
