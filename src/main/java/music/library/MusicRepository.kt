package music.library

import dev.android.player.framework.data.model.Song
import io.reactivex.rxjava3.internal.operators.observable.g_2

/**
 * The music library under the repository names some screens use: MusicRepository.instance and
 * MusicRepository.Holder.instance are the one [AppGlobals].
 */
class MusicRepository {

    class Holder {
        companion object {
            @JvmField
            val instance: AppGlobals = AppGlobals.MusicLibraryHolder.instance

            /** The songs, hidden ones too when [includeHidden], under the short operator names. */
            @JvmStatic
            fun loadSongs(includeHidden: Boolean): g_2<List<Song>> = g_2(instance.loadSongs(includeHidden))
        }
    }

    companion object {
        @JvmField
        val instance: AppGlobals = AppGlobals.MusicLibraryHolder.instance
    }
}
