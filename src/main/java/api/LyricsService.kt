package api

import dev.android.player.lyrics.provider.data.LyricsUpload
import io.reactivex.rxjava3.internal.operators.flowable.m_2

/** The lyrics server: [upload] sends lyrics the user wrote and emits the server's answer. */
interface LyricsService {
    fun upload(upload: LyricsUpload): m_2<String>
}
