/*
 * Reacts to a playback failure on the host AudioFocusPlayer. It always posts a Play_Failed
 * statistics event first. A retry is made only for a MediaPlayerWrapper tagged Default with a
 * non-null source while PlayerConfig.forceDefault is off. The retry swaps the failing player for
 * one from createPlayer and reloads the source at the failed position. With crossfade on in both
 * PlayerParams and the host, the retry fills the slot the failing player held and points
 * crossfadeController's first or last at the replacement. Every other case releases the wrapper's
 * next source and calls host.onError.
 */
package app.player.multi

import androidx.appcompat.app.player.core.inner.MediaPlayerWrapper
import androidx.appcompat.app.player.core.inner.PlayerEngine
import androidx.appcompat.app.player.core.inner.PlayerParams
import media.MediaInfoHelper
import media.PlayerHandler
import media.PlayerLog
import player.AudioFocusPlayer
import player.PlayerConfig
import task.PlayerEvent

class PlayFailedHandler(
    val host: AudioFocusPlayer,
) : Function4<Any, Any?, Any, Any, Any> {

    override fun invoke(p1: Any, p2: Any?, p3: Any, p4: Any): Any {
        val target = p1 as PlayerEngine
        val position = p3 as Long
        val error = p4 as Throwable
        val map = PlayerConfig.buildStatistics(host.context, target, p2)
        PlayerHandler.handler.post(PlayerEvent(3, "Play_Failed", map))
        // Engines that are not wrappers count as non-default and are never retried.
        val isDefaultPlayer = if (target is MediaPlayerWrapper) {
            (target as MediaPlayerWrapper).tag == "Default"
        } else {
            false
        }
        if (isDefaultPlayer && p2 != null) {
            val player = target as MediaPlayerWrapper
            // The playing state is read before any release so the reloaded source resumes the same
            // way, playing or paused.
            val isPlaying = player.getPlaying()
            PlayerLog.log("MultiMusicPlayer IsPlaying ${player.getPlaying()} Position = $position Error ${error} ${
                MediaInfoHelper.getInfo(
                    host.context,
                    p2
                )
            }")
            player.releaseNext()
            // 此处做简单的容错。外部通过对应的事件判断解码器的工作情况。
            if (PlayerConfig.forceDefault) {
                host.onError(target, p2, position, error)
            } else {
                if (PlayerParams.isOpenCrossfade(host.context) && host.crossfadeEnabled) {
                    // Slots are matched by equality against the host's current and next players,
                    // so the replacement lands in the same slot the failure came from.
                    if (player == host.currentPlayer) {
                        PlayerLog.log("MultiMusicPlayer Is Current Player Retry")
                        host.currentPlayer = host.createPlayer("")
                        host.crossfadeController?.first = host.currentPlayer
                        host.setDataSourceInternal(p2, isPlaying, "", position)
                    } else if (player == host.nextPlayer) {
                        PlayerLog.log("MultiMusicPlayer Is Next Player Retry")
                        host.nextPlayer = host.createPlayer("")
                        host.crossfadeController?.last = host.nextPlayer
                        // ValueSetter(0) is passed as the completion callback; its kind-0 branch
                        // only casts its arguments and returns Unit.
                        host.setNextDataSource(p2, "", false, position, ValueSetter(0))
                    } else {
                        // A player in neither slot is handled like a current-player failure:
                        // currentPlayer and the controller's first are replaced.
                        PlayerLog.log("MultiMusicPlayer Is Other Player Retry")
                        host.currentPlayer = host.createPlayer("")
                        host.crossfadeController?.first = host.currentPlayer
                        host.setDataSourceInternal(p2, isPlaying, "", position)
                    }
                } else {
                    // Without crossfade the controller is left untouched and only currentPlayer is
                    // replaced and reloaded.
                    PlayerLog.log("MultiMusicPlayer Retry IJK Player")
                    host.currentPlayer = host.createPlayer("")
                    host.setDataSourceInternal(p2, isPlaying, "", position)
                }
            }
        } else {
            // Failures that are not retried still release a wrapper's next source before the error
            // is reported.
            if (target is MediaPlayerWrapper) {
                (target as MediaPlayerWrapper).releaseNext()
            }
            host.onError(target, p2, position, error)
        }
        return Unit
    }

}
