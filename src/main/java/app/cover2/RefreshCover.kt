package app.cover2

import android.os.Parcelable
import music.library.AppGlobals

/** After the cover of [item] changed: the library's songs are read again, so the screens show the new cover. */
fun refreshCover(item: Parcelable) {
    AppGlobals.MusicLibraryHolder.instance.repository.invalidate()
}
