package androidx.media3.exoplayer

import androidx.media3.common.PlaybackParameters

/**
 * The minified name of media3's PlaybackInfo: [e] the playback state, [n] the suppression reason,
 * [o] the playback parameters; [j] whether it is playing.
 */
class T_2(
    @JvmField val e: Int,
    @JvmField val n: Int,
    @JvmField val o: PlaybackParameters,
    @JvmField val playWhenReady: Boolean,
) {
    fun j(): Boolean = e == 3 && playWhenReady && n == 0

    /** The result of the last track selection: [SelectorResult.d] the tracks it chose. */
    @JvmField
    var i: SelectorResult = SelectorResult(androidx.media3.common.Tracks.EMPTY)

    /** A track selection's result: [d] its tracks. */
    class SelectorResult(@JvmField val d: androidx.media3.common.Tracks)
}
