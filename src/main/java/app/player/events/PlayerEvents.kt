/*
 * Turns the player's playing flag, which must be a Boolean, into a session state of playing or
 * paused with the player's position and speed. Each pause also asks the manager to save the play
 * list.
 */
package app.player.events

import android.support.v4.media.session.PlaybackStateCompat
import playback.PlaybackManager

/** The current player started or paused: the session state follows. */
class PlayerEvents(private val manager: PlaybackManager, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(playing: Any?): Any? {
        val isPlaying = playing as Boolean
        val builder = manager.buildPlaybackState()
        builder.setState(
            if (isPlaying) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED,
            manager.player.getCurrentPosition3(),
            manager.getSpeed()
        )
        manager.updatePlaybackState(builder.build())
        if (!isPlaying) manager.postSavePlayList(false)
        return Unit
    }
}
