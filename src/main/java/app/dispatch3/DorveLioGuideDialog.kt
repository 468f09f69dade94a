package app.dispatch3

import dev.android.player.framework.data.model.Song
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The daily recommendation guide under the name [playDailyRecommend] gives it. */
typealias DorveLioGuideDialog = DailyRecommendGuideDialog

/** The coroutine body that plays the guide's [songs]; [continuation] is the compiled form's unused slot. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun PlayDailyRecommendJob(
    dialog: DorveLioGuideDialog,
    songs: List<*>,
    continuation: Continuation<*>?
): suspend CoroutineScope.() -> Unit = {
    dialog.playDailyRecommend(songs as List<Song>)
}
