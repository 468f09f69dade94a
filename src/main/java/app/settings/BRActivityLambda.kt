package app.settings

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The now-playing more dialog's coroutine block: shows the player's speed on its speed item. */
class BRActivityLambda(
    val dialog: NowPlayingMoreDialog,
    val continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        InitSpeedUpdater(dialog).update()
    }
}
