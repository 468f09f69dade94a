package Jd

import T9.LyricsCache

/** Makes the value that [kind] names for a lazy holder: 1 the lyrics store. */
class SourceInitializer(@JvmField val kind: Int) : () -> Any {
    override fun invoke(): Any = LyricsCache()
}
