package playback

import androidx.media3.decoder.DecoderInputBuffer
import app.ui.dispatch.ActionHandler

/** A stream of samples that a renderer reads: whether one is ready, reads into a buffer, skips ahead. */
interface PlaybackSource {
    fun isReady(): Boolean

    fun reset()

    fun skipTo(l: Long): Int

    fun readData(handler: ActionHandler, buffer: DecoderInputBuffer, i: Int): Int
}
