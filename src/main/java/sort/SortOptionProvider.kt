package sort

import app.sort.dialog.SongSortSource

/** The sorts that a playlist's songs offer: those of any list of songs. */
class SortOptionProvider : SongSortSource()
