/*
 * Works out which player exception matches a media player error by checking extra first and then
 * what. It reads the current position and marks the wrapper as not playing before reporting, so
 * whoever receives the error finds playback already stopped.
 */
package playback

import android.media.MediaPlayer
import androidx.appcompat.app.player.core.exception.PlayerFileMalFormedException
import androidx.appcompat.app.player.core.exception.PlayerFileNotSupportException
import androidx.appcompat.app.player.core.exception.PlayerFileReadIoException
import androidx.appcompat.app.player.core.exception.PlayerInternalErrorException
import androidx.appcompat.app.player.core.exception.PlayerInternalErrorExceptionPrePared
import androidx.appcompat.app.player.core.exception.PlayerReadTimeoutException
import androidx.appcompat.app.player.core.exception.PlayerUnknownException
import androidx.appcompat.app.player.core.inner.MediaPlayerWrapper

/**
 * Posted when the media player reports an error: turns (what, extra) into one of the player
 * exceptions and hands it to the wrapper's error callback before it is prepared, or to its error
 * listener while it plays.
 */
internal class ErrorTask(
    private val wrapper: MediaPlayerWrapper,
    private val what: Int,
    private val extra: Int
) : Runnable {
    override fun run() {
        // Read once so that the exception chosen below and the callback chosen at the end agree.
        val prepared = wrapper.prepared
        // An extra of malformed, unsupported, IO or timeout decides the exception whatever what
        // is; e.g. what = MEDIA_ERROR_UNKNOWN with extra = MEDIA_ERROR_IO gives
        // PlayerFileReadIoException.
        val error: Throwable = when (extra) {
            MediaPlayer.MEDIA_ERROR_MALFORMED -> PlayerFileMalFormedException()
            MediaPlayer.MEDIA_ERROR_UNSUPPORTED -> PlayerFileNotSupportException()
            MediaPlayer.MEDIA_ERROR_IO -> PlayerFileReadIoException()
            MediaPlayer.MEDIA_ERROR_TIMED_OUT -> PlayerReadTimeoutException()
            else -> when (what) {
                // For a server-died error, the exception class depends on whether the wrapper was
                // prepared; any other pair keeps both codes in PlayerUnknownException.
                MediaPlayer.MEDIA_ERROR_SERVER_DIED ->
                    if (prepared) PlayerInternalErrorException() else PlayerInternalErrorExceptionPrePared()
                else -> PlayerUnknownException(what, extra)
            }
        }
        val position = wrapper.getCurrentPosition2()
        wrapper.setPlayingState(false)
        if (prepared) {
            wrapper.errorListener.invoke(wrapper, wrapper.getStoredSource(), position, error)
        } else {
            wrapper.errorCallback.invoke(wrapper, wrapper.getStoredSource(), position, error)
        }
    }
}
