package music.library

/**
 * The music library under the holder names some screens use: MusicLibraryHolder.instance and
 * MusicLibraryHolder.Holder.instance are the one [AppGlobals].
 */
class MusicLibraryHolder {

    class Holder {
        companion object {
            @JvmField
            val instance: AppGlobals = AppGlobals.MusicLibraryHolder.instance
        }
    }

    companion object {
        @JvmField
        val instance: AppGlobals = AppGlobals.MusicLibraryHolder.instance

        @JvmField
        val repository: AppGlobals = instance
    }
}
