package musicplayer.musicapp.playmusic.mp3player.ui.recyclebin.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Cập nhật progress theo thời gian thực
 */
private suspend fun startProgressPolling(
    scope: CoroutineScope,
    activity: RecycleBinActivity,
    position: Int
) {
    while (scope.isActive && activity.player?.currentPlayer?.isPlaying() == true) {
        delay(500L)
        activity.updateProgress(position)
    }
}

/** Polls the playing item's progress while the preview player plays. */
class ProgressPollingCoroutine(
    private val activity: RecycleBinActivity,
    private val position: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        startProgressPolling(scope, activity, position)
    }
}
