package musicplayer.musicapp.playmusic.mp3player.ui.recyclebin.ui

import kotlinx.coroutines.delay

/**
 * Seek vào vị trí theo yêu cầu.
 */
private suspend fun seekToPosition(
    activity: RecycleBinActivity, seekPosition: Long
) {
    delay(200L)
    activity.player?.seekTo(seekPosition)
}
