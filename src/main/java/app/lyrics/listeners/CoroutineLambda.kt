package app.lyrics.listeners

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.LyricsEditActivity

/** After the edited lyrics were saved ([saved] true): the editor closes with its result set. */
class CoroutineLambda(
    private val saved: Boolean,
    private val activity: LyricsEditActivity,
    private val completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (saved) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}
