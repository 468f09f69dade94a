package completion

import androidx.appcompat.app.player.core.inner.MediaPlayerWrapper
import tv.danmaku.ijk.media.player.IMediaPlayer

/** Posted when a wrapper's source has played to its end: calls its completion listener. */
internal class CompletionTask(
    private val wrapper: MediaPlayerWrapper,
    private val audioSessionId: Int?,
    private val mediaPlayer: IMediaPlayer?,
    private val kind: Int
) : Runnable {
    override fun run() {
        wrapper.setPlayingState(false)
        wrapper.completionListener.invoke(wrapper)
    }
}
