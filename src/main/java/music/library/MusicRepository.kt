package music.library

/**
 * The music library under the repository names some screens use: MusicRepository.instance and
 * MusicRepository.Holder.instance are the one [AppGlobals].
 */
class MusicRepository {

    class Holder {
        companion object {
            @JvmField
            val instance: AppGlobals = AppGlobals.MusicLibraryHolder.instance
        }
    }

    companion object {
        @JvmField
        val instance: AppGlobals = AppGlobals.MusicLibraryHolder.instance
    }
}
