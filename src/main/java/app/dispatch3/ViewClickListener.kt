/*
 * Dispatches a click to one of twenty-three actions selected by kind, casting target to the
 * dialog, fragment, activity or view that action belongs to. Most branches call that object's own
 * methods directly. Many also call SharedHelpers.logEvent with decoded strings, and the dialog
 * branches usually end with dismissSafely. A few hand work on: the theme branch runs
 * ApplyThemeCoroutine through the view model's launchOnIO, the backup search branch posts a
 * UiActionRunnable, and the restore branch updates a selection StateFlow and may launch
 * ToggleAllCoroutine. No state is kept beyond target and kind.
 */
package app.dispatch3

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import app.adapters.GenericCallbackAdapter
import app.album.more.DorveLioDialog
import dorvelio.DorveLioUtils
import app.backup3.GoogleDriveManager
import app.cloud.CloudPlaylistResolver
import app.cover2.ChangeCoverLauncher
import app.deletesong.DeleteSongsNoPermissionDialog
import app.nav.AppNavigator
import app.nowplaying.NowPlayingOvalFragment
import app.settings.PlayingSpeedChangeDialog
import app.sort.dialog.SortDialogFragment
import app.storage.permission.StoragePermissionDeniedDialog
import strings.StringDecoder
import app.theme.viewmodel.ApplyThemeCoroutine
import app.themeselect.ThemeEditFragment
import app.typeface.SharedHelpers
import com.inmobi.media.bf
import com.inmobi.media.oi
import dev.android.player.app.business.dialog.TopIconDialogFragment
import dev.android.player.business.backup.model.CloudPlaylist
import dev.android.player.framework.utils.statics.PlayerActionStatics
import images.UiActionRunnable
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentCustomThemeEditBinding
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BackupSelectorActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.GoogleDriveReauthorizeDialog
import musicplayer.musicapp.playmusic.mp3player.ui.backup.fragment.RestoreContentFragment
import musicplayer.musicapp.playmusic.mp3player.ui.backup.view.BRSearchView
import musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel.ToggleAllCoroutine
import musicplayer.musicapp.playmusic.mp3player.ui.edit.EditGenreFragment
import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.LyricsNotFoundView
import musicplayer.musicapp.playmusic.mp3player.ui.main.MainActivity
import musicplayer.musicapp.playmusic.mp3player.ui.manager.AddSongToPlaylistActivity
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.SpecialPlaylistHeaderView
import musicplayer.musicapp.playmusic.mp3player.ui.settings.LanguageSelectionActivity
import musicplayer.musicapp.playmusic.mp3player.view.ForYouComponentHeaderView
import musicplayer.musicapp.playmusic.mp3player.view.RecommendPlaylistComponentView
import musicplayer.musicapp.playmusic.mp3player.widget.PlayerOperateView

/**
 * Any kind outside 0 to 21 falls to the final DeleteSongsNoPermissionDialog branch rather than
 * being ignored, and a target of the wrong type for its kind throws ClassCastException.
 */
class ViewClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {

            // Forwards the click to the dialog's icon view, so the icon's own listener runs.
            // binding is force-unwrapped and throws if the dialog has no view.
            0 -> {
                (target as DailyRecommendGuideDialog).binding!!.icon.performClick()
            }

            1 -> {
                var fragment = target as SortDialogFragment
                SortDialogFragment.Companion
                fragment.dismissSafely()
            }

            2 -> run {
                val activity = target as LanguageSelectionActivity
                val companion__ = LanguageSelectionActivity.Companion
                // The language is applied first. The event is logged only in the onboarding flow.
                // Because as binds tighter than +, openedAt.value is cast to Long and appended to
                // the decoded string, and a non-Long value throws.
                activity.applyLanguage()
                if (activity.isOnboardingFlow()) {
                    SharedHelpers.logEvent(StringDecoder.i("", ""), StringDecoder.i("", "") + activity.openedAt.value as Long)
                }
            }

            3 -> run {
                val dialog = target as StoragePermissionDeniedDialog
                StoragePermissionDeniedDialog.Companion
                // The parent fragment is preferred as listener. The activity is notified only when
                // the parent fragment does not implement PermissionDialogListener, so at most one
                // onDismiss call is made, and the dialog is dismissed in every case.
                if (dialog.parentFragment is StoragePermissionDeniedDialog.PermissionDialogListener)
                    (dialog.parentFragment as? StoragePermissionDeniedDialog.PermissionDialogListener)?.onDismiss()
                else if (dialog.activity is StoragePermissionDeniedDialog.PermissionDialogListener)
                    (dialog.activity as? StoragePermissionDeniedDialog.PermissionDialogListener)?.onDismiss()
                dialog.dismissSafely()
            }

            4 -> run {
                val themeEditFragment = target as ThemeEditFragment
                val viewModel = themeEditFragment.viewModel
                // binding is force-unwrapped and cast to FragmentCustomThemeEditBinding, so a
                // destroyed view or another binding type throws.
                val shapeableImageView = (themeEditFragment.binding!! as FragmentCustomThemeEditBinding).previewImage
                StringDecoder.i("", "")
                // With the drawing cache enabled, drawingCache yields a bitmap of the preview. It
                // is read here, on the click thread, before the work is launched, so the coroutine
                // receives an image already captured.
                shapeableImageView.isDrawingCacheEnabled = true
                val drawingCache = shapeableImageView.drawingCache
                viewModel.launchOnIO { ApplyThemeCoroutine(drawingCache, shapeableImageView, viewModel).run() }
            }

            5 -> run {
                var dialog = target as DorveLioDialog
                DorveLioDialog.Companion
                SharedHelpers.logEvent(StringDecoder.i("", ""), StringDecoder.i("", ""))
                // The dialog's activity and songs are read before dismissSafely on the next line.
                DorveLioUtils.showAddToPlaylistDialog(dialog.activity, dialog.songs, StringDecoder.i("", ""))
                dialog.dismissSafely()
            }

            6 -> run {
                val forYouComponentHeaderView = target as ForYouComponentHeaderView
                // loaded is set before playAll runs. Only after playback is started is the decoded
                // string passed to PlayerActionStatics.setPlaylist and the event logged.
                forYouComponentHeaderView.loaded = true
                forYouComponentHeaderView.playAll()
                PlayerActionStatics.setPlaylist(StringDecoder.i("", ""))
                SharedHelpers.logEvent(StringDecoder.i("", ""), StringDecoder.i("", ""))
            }

            7 -> run {
                // The bottom navigation is hidden only when the view's context is a MainActivity.
                // With any other context, only the event is logged.
                val recommendPlaylistComponentView = target as RecommendPlaylistComponentView
                RecommendPlaylistComponentView.UNSET
                (recommendPlaylistComponentView.context as? MainActivity)?.setBottomNavVisible(false)
                SharedHelpers.logEvent(StringDecoder.i("", ""), StringDecoder.i("", ""))
            }

            8 -> run {
                val playerOperateView = target as PlayerOperateView
                // The two null checks are independent: markPending runs if a listener is set, then
                // the player function runs if one is set, and either can run without the other.
                if (playerOperateView.listener != null)
                    playerOperateView.listener!!.markPending(StringDecoder.i("", ""))
                if (playerOperateView.player != null)
                    playerOperateView.player!!.invoke()
            }

            9 -> (target as BRSearchView).clearText()

            10 -> run {
                val fragment = target as EditGenreFragment
                val genre = fragment.originalGenre
                // Without an originalGenre nothing happens. Otherwise ChangeCoverLauncher is
                // started for that genre with a GenericCallbackAdapter built from the fragment and
                // code 4 as its callback.
                if (genre != null) {
                    ChangeCoverLauncher(fragment.activity).launch(
                        genre,
                        GenericCallbackAdapter(
                            fragment,
                            4
                        )
                    )
                }
            }

            11 -> run {
                // When i is null nothing runs. Otherwise its text is cleared before q is called.
                val iconDelegate = target as com.google.android.material.textfield.d_2
                iconDelegate.i?.let {
                    it.text?.clear()
                    iconDelegate.q()
                }
            }

            12 -> run {
                var dialog = target as TopIconDialogFragment
                TopIconDialogFragment.NONE
                // view is force-unwrapped, so this branch needs the clicked view. onViewBound
                // receives it before the dialog is dismissed.
                dialog.onViewBound(view!!)
                dialog.dismissSafely()
            }

            // The listener gets the clicked view and the fixed value 4. Nothing happens when
            // searchClickListener is null, and a null view throws.
            13 -> run {
                (target as LyricsNotFoundView).searchClickListener?.invoke(
                    view!!,
                    4
                )
            }

            14 -> run {
                var backupSelectorActivity = target as BackupSelectorActivity
                BackupSelectorActivity.Companion
                SharedHelpers.logEvent(StringDecoder.i("", ""), StringDecoder.i("", ""))
                val footerLayout = backupSelectorActivity.binding.footerLayout
                StringDecoder.i("", "")
                // 8 is View.GONE and 0 is View.VISIBLE: the footer leaves the layout and the
                // search view appears in its place.
                footerLayout.visibility = 8
                val searchView = backupSelectorActivity.binding.searchView
                StringDecoder.i("", "")
                searchView.visibility = 0
                // The posted runnable runs later on the UI thread, after this handler and
                // refreshVisibility have finished, so it sees the search view already visible.
                backupSelectorActivity.binding.searchView.post(
                    UiActionRunnable(backupSelectorActivity, 5)
                )
                backupSelectorActivity.refreshVisibility()
            }

            15 -> run {
                var googleDriveReauthorizeDialog = target as GoogleDriveReauthorizeDialog
                // The flag is set even when dependency is null and no authorization is requested.
                // dependency.first and dependency.second are cast to AppCompatActivity and
                // Runnable, and a wrong type throws.
                googleDriveReauthorizeDialog.reauthorizeRequested = true
                val dependency = googleDriveReauthorizeDialog.dependency
                if (dependency != null)
                    GoogleDriveManager.requestAuthorization(
                        dependency.first as AppCompatActivity,
                        dependency.second as Runnable
                    )
                googleDriveReauthorizeDialog.dismissSafely()
            }

            16 -> run {
                var restoreContentFragment = target as RestoreContentFragment
                SharedHelpers.logEvent(StringDecoder.i("", ""), StringDecoder.i("", ""))
                val model = restoreContentFragment.viewModel
                val selection = model.selection
                val content = model.content.value
                // playlistIds gathers every playlist uuid and songNames every song file name of
                // the current content. Each HashSet is sized to its source list.
                val playlistIds = HashSet<String>(content.playlists.size)
                for (playlist in content.playlists) {
                    playlistIds.add(playlist.uuid)
                }
                val songNames = HashSet<String>(content.songs.size)
                for (song in content.songs) {
                    songNames.add(song.fileName)
                }
                val playlistSongNames = HashSet<String>()
                // Playlists without known song file names are passed on to ToggleAllCoroutine
                val pendingPlaylists = ArrayList<CloudPlaylist>()
                // Each playlist either adds its resolved song file names to playlistSongNames or,
                // when CloudPlaylistResolver gives none, is queued as pending.
                for (playlist in content.playlists) {
                    val songFileNames = CloudPlaylistResolver.resolve(playlist).songFileNames
                    if (songFileNames != null) {
                        playlistSongNames.addAll(songFileNames)
                        continue
                    }
                    pendingPlaylists.add(playlist)
                }
                // allSelected is read once before update, so the lambda uses this value even if
                // update retries it under contention. Example: with playlists A and B and song
                // x.mp3, when all are selected the click removes x.mp3, the resolved names of A
                // and B, and both uuids; otherwise it adds them.
                val allSelected = selection.value.isAllSelected(content)
                selection.update { current ->
                    if (allSelected) {
                        // Deselecting removes the names through model.removeSongs and then drops
                        // the uuids from that result. Selecting passes the unions positionally as
                        // copy's first two arguments.
                        val cleared = model.removeSongs(current, songNames + playlistSongNames)
                        cleared.copy(playlistIds = cleared.playlistIds - playlistIds)
                    } else {
                        current.copy(
                            current.playlistIds + playlistIds,
                            current.songFileNames + songNames + playlistSongNames
                        )
                    }
                }
                // ToggleAllCoroutine is launched in viewModelScope only when selecting and at
                // least one playlist had no resolved names. Deselecting never launches it.
                if (!allSelected && pendingPlaylists.isNotEmpty()) {
                    model.viewModelScope.launch { with(ToggleAllCoroutine(pendingPlaylists, model)) { invoke() } }
                }
            }

            17 -> run {
                (target as SpecialPlaylistHeaderView).let {
                    SharedHelpers.logEvent(
                        StringDecoder.i("", ""),
                        StringDecoder.i("", "")
                    )
                    // With no playList only the event is logged. Otherwise
                    // AddSongToPlaylistActivity starts for that playlist id with false as the
                    // third argument.
                    it.playList?.let { playList ->
                        AddSongToPlaylistActivity.Companion.start(
                            it.context,
                            playList.id,
                            false
                        )
                    }
                }
            }

            18 -> run {
                bf.a(target as bf, view)
            }

            19 -> run {
                oi.a(target as Function1<View, Unit>, view)
            }

            20 -> run {
                (target as PlayingSpeedChangeDialog).also { playingSpeedChangeDialog ->
                    for (index in 0 until playingSpeedChangeDialog.speedViews.size()) {
                        playingSpeedChangeDialog.speedViews.valueAt(index).isSelected =
                            playingSpeedChangeDialog.speedViews.keyAt(index) == 1
                    }
                    SharedHelpers.logEvent(
                        StringDecoder.i("", ""),
                        StringDecoder.i("", "")
                    )
                    playingSpeedChangeDialog.setSpeed(0.5f, true, true)
                }
            }

            // Nothing is logged or opened when currentSong is null. requireActivity throws if the
            // fragment is detached.
            21 -> run {
                (target as NowPlayingOvalFragment).currentSong?.let {
                    SharedHelpers.logEvent(
                        StringDecoder.i("", ""),
                        StringDecoder.i("", "")
                    )
                    AppNavigator.openAlbumDetail(target.requireActivity(), it.artistId)
                }
            }

            else -> {
                (target as DeleteSongsNoPermissionDialog).also {
                    DeleteSongsNoPermissionDialog.Companion
                    SharedHelpers.logEvent(
                        StringDecoder.i("", ""),
                        StringDecoder.i("", "")
                    )
                    // Reached for every kind not matched above. registerAndLaunch runs only when a
                    // callback is set, and the dialog is dismissed either way.
                    if (it.callback != null) {
                        it.callback!!.registerAndLaunch()
                    }
                    it.dismissSafely()
                }
            }
        }
    }
}
