package playback

import androidx.appcompat.app.player.core.inner.MediaPlayerWrapper

/** Posted when a source could not be set: hands the error to the wrapper's error callback. */
internal class SetDataSourceErrorTask(
    private val error: Throwable,
    private val wrapper: MediaPlayerWrapper,
    private val source: Any?,
    private val position: Long
) : Runnable {
    override fun run() {
        wrapper.errorCallback.invoke(wrapper, source, position, error)
    }
}
