package app.common

import app.AppContextHolder
import mediaquery.MediaQueryHelper

/** Creates a value on first use; [kind] 13 reads the songs of the library. */
class IndexedFactory(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        13 -> MediaQueryHelper.getSongsBlocking(AppContextHolder.application)
        else -> null
    }
}
