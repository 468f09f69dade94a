package app.callbacks2

import android.graphics.drawable.Drawable
import androidx.core.view.WindowInsetsCompat
import app.player.multi.MultiMusicPlayer2
import com.google.android.material.appbar.AppBarLayout
import dev.android.player.framework.data.model.PlayList
import f0.Y_2
import kotlinx.coroutines.CancellableContinuation
import musicplayer.musicapp.playmusic.mp3player.ui.backup.RestoreFilePicker
import musicplayer.musicapp.playmusic.mp3player.ui.manager.playlist.PlayListManagerFragmentV2
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.SmartPlayListView

/** The player's context, under the name the play-start statistics read it. */
val MultiMusicPlayer2.config get() = context

/** What the player plays now (its stored source). */
fun MultiMusicPlayer2.playbackInfo(): Any? = getSong()

/** The manager's smart playlists header. */
val PlayListManagerFragmentV2.smartPlaylistsView: SmartPlayListView? get() = manageAdapter

/** The header's rows. */
val SmartPlayListView.listAdapter: SmartPlayListView get() = this

/** The "last added" row of the header. */
val SmartPlayListView.lastAddedHolder: SmartPlaylistRow get() = SmartPlaylistRow(this)

/** One row of the smart playlists header: [bind] shows a playlist's song count on it. */
class SmartPlaylistRow(private val header: SmartPlayListView) {
    fun bind(playlist: PlayList, ids: LongArray?) = header.update(playlist, ids)
}

/** The picker's pending pick, under the view-model name its reset clears. */
fun RestoreFilePicker.PickerFragment.getViewModel(): PickRequest = PickRequest(this)

class PickRequest(private val fragment: RestoreFilePicker.PickerFragment) {
    /** Drops the pick that waits for a result. */
    fun clear() {
        val pending: CancellableContinuation<RestoreFilePicker.PickResult>? = fragment.continuation
        fragment.continuation = null
        pending?.cancel()
    }
}

/** The app bar's last applied insets (its private lastInsets field). */
var AppBarLayout.g: Y_2?
    get() = (lastInsetsField.get(this) as WindowInsetsCompat?)?.let { Y_2(it) }
    set(value) = lastInsetsField.set(this, value?.insets)

/** The app bar's status bar foreground. */
val AppBarLayout.v: Drawable? get() = statusBarForeground

private val lastInsetsField = AppBarLayout::class.java.getDeclaredField("lastInsets").apply { isAccessible = true }

/** The screen the rate dialog was opened from. */
val app.dispatch8.DialogHelper.RateListener.activity: android.content.Context get() = target

/** The span that stands for a time unit's label in the timer text (the dialog's icon span), or null. */
fun musicplayer.musicapp.playmusic.mp3player.business.timer.SleepTimerResetDialog.createUnitSpan() = createIconPreview()
