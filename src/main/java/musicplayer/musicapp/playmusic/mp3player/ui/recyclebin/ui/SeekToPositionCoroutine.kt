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

/** Seeks the preview player to the position the user dragged to. */
class SeekToPositionCoroutine(
    private val activity: RecycleBinActivity,
    private val seekPosition: Long
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        seekToPosition(activity, seekPosition)
    }
}
