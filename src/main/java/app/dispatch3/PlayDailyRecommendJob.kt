package app.dispatch3

import dorvelio.DorveLioUtils
import app.nav.AppNavigator
import app.typeface.SharedHelpers
import androidx.appcompat.app.AppCompatActivity
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Hands the song ids over on the IO dispatcher, then opens the daily recommend playlist and dismisses the dialog
suspend fun DorveLioGuideDialog.playDailyRecommend(songs: List<Song>) {
    withContext(Dispatchers.IO) {
        DorveLioUtils.preloadSongs(songs.map { it.id }.toLongArray())
    }
    // Only an activity host can open the playlist
    val activity = context as? AppCompatActivity
    if (activity != null) {
        SharedHelpers.logEvent(strings.StringDecoder.i("", ""), strings.StringDecoder.i("", ""))
        AppNavigator.openPlaylistDetail(activity, PlayList.DAILY_RECOMMEND)
    }
    dismissSafely()
}
