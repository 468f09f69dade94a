/*
 * Routes one view click to the action that [kind] picks, after casting the stored target to the
 * type that action expects. Each instance is fixed to one target and one kind at construction, so
 * one listener class serves many screens. A target of the wrong type for its kind throws
 * ClassCastException at click time, and any kind outside 0..16 falls through to the delete-result
 * dialog branch. Most branches log an analytics event through SharedHelpers, then change UI state
 * or open a screen.
 */
package app.click

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import albums.AlbumDetailFragment
import app.typeface.SharedHelpers
import player2.PlaybackEvents
import app.dispatch3.DailyRecommendGuideDialog
import app.deletesong.DeleteSongsResultDialog
import app.vallavex.EventBus
import app.lyrics.listeners.LyricsActions
import app.nav.AppNavigator
import app.nowplaying.NowPlayingFullFragment
import app.nowplaying.VinylFragment
import app.prefs.AppPreferences
import app.dispatch4.ActionCallback
import app.dispatch4.QueueFragment
import app.rate.RateDialogFragment
import app.sort.dialog.SortCallback
import app.sort.dialog.SortDialogFragment
import app.settings.PlayingSpeedChangeDialog
import app.model2.ActivityStack
import app.util.AppUtils
import com.inmobi.media.oi
import dev.android.player.business.service.equalizer.EqualizerActivityV2
import dev.android.player.framework.utils.statics.PlayerActionStatics
import dev.android.player.lyrics.widget.LrcViewComponent
import app.dispatch2.DispatchHandler
import line.LrcLineView
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.InvalidRestoreFileDialog
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.RestorePlaylistPickerDialog
import musicplayer.musicapp.playmusic.mp3player.ui.backup.fragment.RestoreContentFragment
import musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel.RestoreSelectorViewModel
import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.LyricsResetDialog
import musicplayer.musicapp.playmusic.mp3player.ui.nowplaying.NowPlayingThemeActivity
import musicplayer.musicapp.playmusic.mp3player.ui.nowplaying.PlayerActivity
import musicplayer.musicapp.playmusic.mp3player.ui.nowplaying.widget.PlayerOperateViewNew
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.SpecialPlaylistHeaderView
import strings.StringDecoder

// Click listener shared by several screens; [kind] selects which action runs on [target].
class ClickDispatcher(private val target: Any, private val kind: Int) : View.OnClickListener {
    /**
     * The clicked view is used only by kind 12, which hands it on with the stored callback.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val operateView = target as PlayerOperateViewNew
                val button = operateView.binding.actionBinding.playPauseToggle
                // When playback is active the toggle is set to its pause status; otherwise a
                // playlist is set first and the toggle is set to its play status.
                if (PlaybackEvents.playing) {
                    SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    button.setPauseStatus(true)
                } else {
                    PlayerActionStatics.setPlaylist(StringDecoder.decode("", ""))
                    SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    button.setPlayStatus(true)
                }
                // Both paths then post the same event and notify the optional listener, so
                // listeners run after the button state has changed.
                EventBus.post(DispatchHandler(1))
                operateView.playbackListener?.invoke()
            }
            1 -> {
                val dialog = target as DailyRecommendGuideDialog
                dialog.dismissSafely()
            }
            2 -> {
                val fragment = target as QueueFragment
                EventBus.post(ActionCallback(fragment, 0))
                // The ActionCallback event is posted before the list scrolls back to position 0.
                fragment.scrollToPosition(0, false)
            }
            3 -> {
                val context = target as Context
                context.startActivity(Intent(context, EqualizerActivityV2::class.java))
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            4 -> {
                val component = target as LrcViewComponent
                val lines = component.lineViews
                // A null or empty line list does nothing, and so does an index at or past the end.
                if (lines != null && lines.size > 0) {
                    val size = lines.size
                    val index = component.currentIndex
                    if (size > index) {
                        component.onLineClicked(lines[index] as LrcLineView)
                    }
                }
            }
            5 -> {
                val dialog = target as RateDialogFragment
                // The rating toggles: 3 becomes 2, and any other value, including 2, becomes 3.
                if (dialog.rating == 3) dialog.setRating(2) else dialog.setRating(3)
            }
            6 -> {
                val fragment = target as AlbumDetailFragment
                // The dialog is built on the child fragment manager with the current sort status,
                // and the chosen order is reported back through a listener that wraps this
                // fragment.
                SortDialogFragment.build(
                    fragment.childFragmentManager,
                    fragment.sortStatus,
                    SortCallback(),
                    AlbumDetailFragment.Sorting.SortStatusListener(fragment)
                )
            }
            7 -> {
                val dialog = target as LyricsResetDialog
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                (dialog.parentFragment as? LyricsActions)?.save()
                dialog.dismissSafely()
            }
            8 -> {
                val dialog = target as InvalidRestoreFileDialog
                // The cancel callback runs before dismissal, while the dialog is still attached.
                dialog.onCancelCallback?.invoke()
                dialog.dismissSafely()
            }
            9 -> {
                val dialog = target as RestorePlaylistPickerDialog
                dialog.dismissSafely()
            }
            10 -> {
                val fragment = target as RestoreContentFragment
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                fragment.viewModel.selectTab(RestoreSelectorViewModel.RestoreTab.OnDevice)
            }
            11 -> {
                val header = target as SpecialPlaylistHeaderView
                header.setPlayingState(true)
            }
            12 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = target as (View) -> Unit
                // The stored target here is a view callback, and it is passed together with the
                // clicked view.
                oi.d(callback, view)
            }
            13 -> {
                val activity = target as NowPlayingThemeActivity
                val themes = activity.themes
                // Nothing happens when the theme list is null.
                if (themes != null) {
                    val currentId = AppUtils.getPreferenceString()
                    val themeList = activity.themes
                    val id: String = if (themeList != null) {
                        var index = 0
                        val selected = activity.selectedIndex
                        if (selected != null) {
                            // The stored selection is wrapped into range: with 5 themes, a
                            // selection of 7 gives 2. A negative selection such as -1 gives -1 and
                            // fails the check, so index 0 is used.
                            val position = selected % themes.size
                            if (position <= themes.size - 1 && position >= 0) {
                                index = position
                            }
                        }
                        themeList.getOrNull(index)?.id ?: StringDecoder.decode("", "")
                    } else {
                        StringDecoder.decode("", "")
                    }
                    // The preference is written and the player restarted only when the chosen
                    // theme id differs from the stored one, so picking the current theme does
                    // nothing.
                    if (!TextUtils.equals(id, currentId)) {
                        val key = StringDecoder.decode("", "")
                        val editor = AppPreferences.prefs.edit()
                        editor.putString(key, id)
                        editor.apply()
                        SharedHelpers.logEvent(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "") + AppUtils.normalizeCode(id)
                        )
                        // Every PlayerActivity in the stack is finished before a new one starts,
                        // so the finish call cannot close the fresh instance and only one player
                        // remains.
                        activity.finish()
                        ActivityStack.getInstance().finishActivities(PlayerActivity::class.java)
                        activity.startActivity(Intent(activity, PlayerActivity::class.java))
                    }
                }
            }
            14 -> {
                val dialog = target as PlayingSpeedChangeDialog
                val speedViews = dialog.speedViews
                val count = speedViews.size()
                // Only the view whose key equals 16 is selected; every other speed view is
                // cleared, and the speed is then set to 2.0.
                for (i in 0 until count) {
                    val key = speedViews.keyAt(i)
                    speedViews.valueAt(i).isSelected = key == 16
                }
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                dialog.setSpeed(2.0f, true, true)
            }
            15 -> {
                val context = (target as NowPlayingFullFragment).context
                // A null context, or one that is not an AppCompatActivity, leaves the click with
                // no effect.
                val activity = context as? AppCompatActivity
                if (activity != null) {
                    AppNavigator.openQueue(activity)
                }
            }
            16 -> {
                val fragment = target as VinylFragment
                // currentSong is read twice, so the non-null assertion depends on it not changing
                // between the check and the second read.
                if (fragment.currentSong != null) {
                    SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    val activity = fragment.requireActivity()
                    val song = fragment.currentSong
                    AppNavigator.openSongDetail(activity, song!!.albumId)
                }
            }
            else -> {
                // Every kind not matched above lands here, so the target must be a
                // DeleteSongsResultDialog. Its optional callback registers its launcher before the
                // dialog is dismissed.
                val dialog = target as DeleteSongsResultDialog
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                dialog.callback?.registerLauncher()
                dialog.dismissSafely()
            }
        }
    }
}
