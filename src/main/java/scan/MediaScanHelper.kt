package scan

import android.content.Context
import music.library.AppGlobals

object MediaScanHelper {

    /** Reads the library from the media store again, so that songs added since the last read show up. */
    @JvmStatic
    fun scan(context: Context) {
        AppGlobals.MusicLibraryHolder.instance.invalidate()
    }
}
