/*
 * Routes one View.OnClickListener type to many click behaviours across dialogs, fragments,
 * activities and views. The constructor stores a target object and an integer kind, and onClick
 * casts target to the type that kind expects, then calls into it. The caller must pair each kind
 * with a target of the matching type, or the click throws ClassCastException. Most branches log an
 * analytics event through SharedHelpers before acting, and many finish with dismissSafely. The
 * last branch links a dialog's pending permission request to a one-off activity result launcher
 * and a suspended continuation.
 */
package app.dispatch3

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.album.more.DorveLioDialog
import app.vallavex.EventBus
import app.deletesong.DeleteSongsNoPermissionDialog
import app.deletesong.SdcardPermissionDialog
import app.genre.GenresFragment
import app.nav.AppNavigator
import app.nowplaying.NowPlayingOvalFragment
import app.rate.RateThankDialog
import app.sort.dialog.SortDialogFragment
import app.sort.dialog.SortOptionList
import app.storage.SongHandler
import strings.StringDecoder
import app.themeselect.ThemeEditFragment
import app.typeface.SharedHelpers
import app.ui.click.SongFileActions
import dev.android.player.framework.data.model.Song
import dev.android.player.framework.utils.statics.PlayerActionStatics
import kotlin.jvm.internal.Ref
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import kotlinx.coroutines.CancellableContinuation
import musicplayer.musicapp.playmusic.mp3player.business.delete.DeleteErrorHandler
import musicplayer.musicapp.playmusic.mp3player.business.delete.DeleteResultCallback
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.RestoreSelectorActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel.RestoreSelectorViewModel
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.GoogleDriveReauthorizeDialog
import musicplayer.musicapp.playmusic.mp3player.ui.edit.DiscardChangeDialog
import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.LyricsNotFoundView
import musicplayer.musicapp.playmusic.mp3player.ui.main.BottomPlayerVew
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.AddToPlaylistDialog
import musicplayer.musicapp.playmusic.mp3player.ui.splash.PermissionRequestActivity
import musicplayer.musicapp.playmusic.mp3player.widget.PlayerOperateView
import player2.PlaybackEvents
import app.collections2.q_2

/**
 * Click listener that picks its work by [kind] and runs it against [target].
 */
class ActionClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    /**
     * Dispatch happens on each click, not at construction, so state such as binding, songs or
     * currentSong is read fresh every time.
     */
    override fun onClick(view: View?) {
        // Any kind outside 0 to 14, including negative values, falls to the else branch and needs
        // an SdcardPermissionDialog target.
        when (kind) {
            0 -> {
                (target as DailyRecommendGuideDialog).binding!!.icon.run {
                    // Flips the icon's selected state on each click; binding must be non-null at
                    // click time, or the !! throws.
                    isSelected = !isSelected
                }
            }
            1 -> (target as PermissionRequestActivity).requestStoragePermission()
            2 -> (target as ThemeEditFragment).showColorPickerDialog()
            3 -> (target as SongFileActions).dismissSafely()
            4 -> {
                val dialog = target as DorveLioDialog
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                // With no songs nothing is added, but the dialog is still dismissed below.
                if (dialog.songs != null) {
                    // A host that is not an AppCompatActivity is skipped without error, because
                    // the playlist dialog needs its supportFragmentManager.
                    val activity = dialog.activity as? AppCompatActivity
                    activity?.let {
                        // Each element is cast to Song and reduced to its path, and the list goes
                        // through q_2.h0 before it reaches AddToPlaylistDialog.
                        val songPaths = dialog.songs?.let { songs ->
                            q_2.h0(songs.map { song -> (song as Song).path })
                        }
                        if (songPaths != null) {
                            AddToPlaylistDialog.show(
                                it.supportFragmentManager,
                                songPaths,
                                null
                            )
                        }
                    }
                }
                // Dismissal runs whether or not a playlist dialog was shown.
                dialog.dismissSafely()
            }
            5 -> {
                val buttonMacro = (target as PlayerOperateView).binding.actionBinding.playPauseButton
                // While playing, the button switches to its pause status. Otherwise the playlist
                // is set through PlayerActionStatics first, and the button shows its play status.
                if (PlaybackEvents.playing) {
                    SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    buttonMacro.setPauseStatus(true)
                } else {
                    PlayerActionStatics.setPlaylist(StringDecoder.decode("", ""))
                    SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    buttonMacro.setPlayStatus(true)
                }
                // Posted in both branches, after the button has been updated, as a single
                // SongHandler event.
                EventBus.post(SongHandler(8))
            }
            6 -> (target as RateThankDialog).dismissSafely()
            7 -> {
                val dialog = target as DiscardChangeDialog
                // The activity is finished before the dialog is dismissed; if no activity is
                // attached, only the dismissal happens.
                dialog.activity?.finish()
                dialog.dismissSafely()
            }
            8 -> {
                val fragment = target as GenresFragment
                // The fragment's current sortStatus and the fragment itself are passed so the sort
                // dialog can report back to it; logging happens after the dialog is shown.
                SortDialogFragment.show(
                    fragment.childFragmentManager,
                    fragment.sortStatus,
                    SortOptionList(),
                    fragment
                )
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            // Forwards the clicked view and the value 1 to the callback. view must be non-null
            // here; when no callback is set, nothing happens.
            9 -> (target as LyricsNotFoundView).searchClickListener?.invoke(view!!, 1)
            10 -> {
                val activity = target as RestoreSelectorActivity
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                // Visibility 0 is View.VISIBLE, so the restore content comes back only while the
                // search view is on screen.
                if (activity.binding.searchView.visibility == 0) {
                    activity.showRestoreContent()
                }
                // The selection is reset to a fresh default before reloading, so the backups load
                // with nothing selected.
                activity.viewModel.selection.value = RestoreSelectorViewModel.Selection()
                activity.viewModel.loadBackups()
            }
            11 -> {
                val dialog = target as GoogleDriveReauthorizeDialog
                // The flag is cleared before dismissal, so anything that reads it while the dialog
                // closes sees false.
                dialog.reauthorizeRequested = false
                dialog.dismissSafely()
            }
            12 -> (target as BottomPlayerVew).openNowPlaying()
            13 -> {
                val fragment = target as NowPlayingOvalFragment
                // With no current song the click does nothing, not even logging; otherwise the
                // song's albumId opens the detail screen.
                fragment.currentSong?.let { song ->
                    SharedHelpers.logEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                    AppNavigator.openSongDetail(fragment.requireActivity(), song.albumId)
                }
            }
            14 -> {
                val dialog = target as DeleteSongsNoPermissionDialog
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                dialog.dismissSafely()
            }
            else -> {
                val dialog = target as SdcardPermissionDialog
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                // Set to confirmed before the callback runs; the dialog is dismissed afterwards
                // even when no request is pending.
                dialog.confirmed = true
                dialog.permissionCallback?.let { request ->
                    // A unique key per request so each registration gets its own launcher
                    val requestKey = StringDecoder.decode("", "") + System.nanoTime()
                    // The launcher is held in a Ref so the result callback and the cancellation
                    // handler, both built before register returns, can reach it later.
                    val launcherRef = Ref.ObjectRef<ActivityResultLauncher<Uri?>?>()
                    // The same continuation goes to the result callback, and it also receives the
                    // cancellation hook below.
                    val continuation = request.continuation as CancellableContinuation<Boolean>
                    launcherRef.element = request.activity.activityResultRegistry.register(
                        requestKey,
                        ActivityResultContracts.OpenDocumentTree(),
                        DeleteResultCallback(launcherRef, continuation)
                    )
                    // The cancellation hook is attached before launch and shares the Ref, so it
                    // can reach the registered launcher.
                    continuation.invokeOnCancellation(DeleteErrorHandler(launcherRef))
                    // launch(null) opens the document-tree picker with no starting location; the
                    // element was assigned just above, so the !! holds.
                    @Suppress("UNCHECKED_CAST")
                    launcherRef.element!!.launch(null)
                }
                dialog.dismissSafely()
            }
        }
    }
}
