package P9

import dev.android.player.lyrics.provider.data.LyricsResponse
import io.reactivex.rxjava3.core.Flowable

/** The lyrics web service: where the lyrics of a song ([artist], [title]) can be downloaded. */
interface MetadataSource {
    fun fetch(artist: String?, title: String?): Flowable<LyricsResponse>
}
