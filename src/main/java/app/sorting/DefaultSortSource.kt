package app.sorting

import app.sort.dialog.SongSortSource

/** The sorts that the sort dialog offers when its caller names none: those of a list of songs. */
class DefaultSortSource(val kind: Int) : SongSortSource()
