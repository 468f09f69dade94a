package app.ui.dialog

import androidx.appcompat.app.AppCompatActivity
import app.hidden.ui.HiddenSongsDialog
import app.hidden.ui.OnHideSongsLambda
import app.loading.LoadingDialogFragment
import app.nav.AppNavigator
import app.nav.ToastHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import musicplayer.musicapp.playmusic.mp3player.ui.nowplaying.PlayerActivity
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.CreatePlaylistDialog2
import musicplayer.musicapp.playmusic.mp3player.ui.queue.MusicQueueActivity

/** Where a create-playlist dialog was opened from: with songs to add to the new playlist, or with none. */
val CreatePlaylistDialog2.Companion.FROM_NONE: Int get() = 0
val CreatePlaylistDialog2.Companion.FROM_SONGS: Int get() = 1
val CreatePlaylistDialog2.Companion.FROM_QUEUE: Int get() = 2
val CreatePlaylistDialog2.Companion.FROM_MULTI_SELECT: Int get() = 3

/** The dialog was opened with songs to add ([CreatePlaylistDialog2.initialNames]), else with none. */
val CreatePlaylistDialog2.from: Int
    get() = if (initialNames.isNotEmpty()) CreatePlaylistDialog2.FROM_SONGS else CreatePlaylistDialog2.FROM_NONE

/** Hides the songs the dialog offers, then closes it (its confirm button's work). */
suspend fun HiddenSongsDialog.handleActionClick() {
    LoadingDialogFragment.LoadingDialogController.show(activity)
    withContext(Dispatchers.IO) {
        OnHideSongsLambda(this@handleActionClick).invoke()
    }
    val currentActivity = activity
    if (currentActivity != null) {
        if (currentActivity !is PlayerActivity && currentActivity !is MusicQueueActivity) {
            ToastHelper.show(currentActivity, 1)
        } else {
            HiddenSongsDialog.playerShown = true
        }
    }
    LoadingDialogFragment.LoadingDialogController.dismiss()
    onDismiss?.invoke()
    dismiss()
}

/** Opens the play queue. */
fun AppNavigator.open(activity: AppCompatActivity) = openQueue(activity)
