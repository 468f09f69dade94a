/*
 * Routes one shared click listener to many screens. Each ClickHandler pairs a target object with a
 * kind number, and onClick casts the target to the type that kind expects before running that
 * screen's action. The pairing must match, because a wrong target type throws ClassCastException
 * at click time, not at construction. The actions include launching the crop screen, toggling
 * stored preferences, opening activities and dialogs, starting a lyrics search pipeline and
 * dismissing dialogs. Any kind not listed, including negative values, treats the target as a
 * VinylFragment and opens the queue.
 */
package app.pelnorix

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.backup.BackupFileUtils
import app.bundle.BundleFactory
import app.ui.callback.TaskCallbackHolder
import app.dispatch6.ActionDialog
import app.dispatch6.ActionDispatcher
import dialog.EditExistDialog
import app.ui.FocusLoseResumeDialog
import app.ui.PreferenceKeys
import library.folder.FoldersFragment
import app.handlers.CallbackAdapter
import app.lyrics.LyricsAssetTask
import app.lyrics.LyricsRepository
import app.media.ActionDispatcher as MediaActionDispatcher
import app.nav.AppNavigator
import app.prefs.AppPreferences
import app.rate.RateDialogFragment
import album.SearchFragment
import app.lyrics.listeners.SongInfo
import app.sort.dialog.ArtistsFragment
import app.sort.dialog.SortDialogFragment
import app.settings.PlayingSpeedChangeDialog
import strings.StringDecoder
import app.collections2.StringUtils2
import app.typeface.SharedHelpers
import app.nowplaying.VinylFragment
import com.inmobi.media.oi
import dev.android.player.app.business.dialog.DialogManager
import dev.android.player.business.service.equalizer.EqualizerActivityV2
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.ucrop.UCropIntents
import io.reactivex.rxjava3.internal.operators.flowable.g_2
import io.reactivex.rxjava3.internal.operators.flowable.m_2
import musicplayer.musicapp.playmusic.mp3player.business.sort.SortSelectionItemView
import musicplayer.musicapp.playmusic.mp3player.ui.backup.RestoreFilePicker
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BRResultActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.RestoreSelectorActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.BrExitConfirmDialog
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.NetworkPreferenceDialog
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.RestorePlaylistPickerDialog
import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.ClipContentDialog
import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.inputText
import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.LyricsFeedbackDialog
import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.LyricsFragment
import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.LyricsSearchFragment
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.RemovePlaylistDialog
import musicplayer.musicapp.playmusic.mp3player.ui.recyclebin.ui.RecycleBinActivity
import musicplayer.musicapp.playmusic.mp3player.ui.settings.SettingsActivity
import musicplayer.musicapp.playmusic.mp3player.view.RecentlyPlayedComponentView
import musicplayer.musicapp.playmusic.mp3player.view.SearchView

/**
 * The handler holds target for as long as the listener is attached; the type target must have
 * depends entirely on kind.
 */
class ClickHandler(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // isFirst is set once a file URI exists, even when the launch is then skipped because
            // the context or launcher is null. The event is logged in every case, including when
            // the dialog has no image.
            0 -> {
                val dialog = target as NetPicUseDialog
                val imageInfo = dialog.imageInfo
                if (imageInfo != null) {
                    val fromFile = Uri.fromFile(imageInfo.imageFile)
                    if (fromFile != null) {
                        dialog.isFirst = true
                        val context = dialog.context
                        if (context != null) {
                            val launcher = dialog.imagePickerLauncher
                            if (launcher != null) {
                                val arguments = dialog.arguments
                                // The output target read from the dialog arguments may be null
                                // when that argument is absent.
                                launcher.launch(
                                    UCropIntents.createIntentWithDefaults(
                                        context, fromFile,
                                        arguments?.getParcelable<Parcelable>(StringDecoder.decode("", "")),
                                        false, 0x30
                                    )
                                )
                            }
                        }
                    }
                }
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            1 -> {
                // The checkbox is flipped first and its new state is read afterwards, so the
                // stored preference matches what is shown. Both binding reads use !!, so a null
                // binding throws here.
                val dialog = target as FocusLoseResumeDialog
                val binding = dialog.binding
                binding!!.checkedText.toggle()
                val binding2 = dialog.binding
                val checked = binding2!!.checkedText.isChecked
                val editor = PreferenceKeys.getPrefs().edit()
                val key = PreferenceKeys.keySecond
                editor.putBoolean(key, checked)
                // apply writes to disk asynchronously, but later reads of the preferences see the
                // new value at once.
                editor.apply()
            }
            2 -> {
                val dialog = target as ActionDialog
                val mode = ActionDialog.DEFAULT_MODE
                // When the dialog is detached, activity is null and only dismiss runs.
                dialog.activity?.finish()
                dialog.dismiss()
            }
            3 -> {
                val fragment = target as SearchFragment
                fragment.updateResultState()
            }
            4 -> {
                val itemView = target as SortSelectionItemView
                itemView.isSelected = true
            }
            5 -> {
                val dialog = target as EditExistDialog
                dialog.dismiss()
                (dialog.requireContext() as Activity).finish()
            }
            6 -> {
                val activity = target as AppCompatActivity
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                val prefs = AppPreferences.prefs
                val key = StringDecoder.decode("", "")
                // Defaults to true, so while the flag has never been stored, both activities are
                // launched.
                val showSettings = AppPreferences.prefs.getBoolean(key, true)
                if (showSettings) {
                    // startActivities stacks both intents, with the recycle bin on top and
                    // settings beneath it, so backing out of the recycle bin lands in settings.
                    activity.startActivities(
                        arrayOf(
                            Intent(activity, SettingsActivity::class.java).putExtra(
                                StringDecoder.decode("", ""), true,
                            ),
                            Intent(activity, RecycleBinActivity::class.java),
                        )
                    )
                } else {
                    // When the flag is false, only the recycle bin opens, and back returns to this
                    // activity.
                    activity.startActivity(Intent(activity, RecycleBinActivity::class.java))
                }
            }
            7 -> {
                val componentView = target as RecentlyPlayedComponentView
                // The view's context must be an AppCompatActivity, or this cast throws.
                AppNavigator.openPlaylistDetail(componentView.context as AppCompatActivity, PlayList.RECENTLY_PLAYED)
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            8 -> {
                SearchView.clearText(target as SearchView)
            }
            9 -> {
                val dialog = target as RateDialogFragment
                // Alternates between 5 and 4: a rating of 5 becomes 4, and any other value, such
                // as 0 or 3, becomes 5.
                if (dialog.rating == 5) {
                    dialog.setRating(4)
                } else {
                    dialog.setRating(5)
                }
            }
            10 -> {
                val fragment = target as FoldersFragment
                val manager = fragment.getChildFragmentManager()
                val sortStatus = fragment.sortStatus
                val callback = ArtistsFragment()
                // Passes the fragment's current sortStatus, a new ArtistsFragment as callback and
                // the fragment itself to the sort dialog.
                SortDialogFragment.show(manager, sortStatus, callback, fragment)
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            11 -> {
                val activity = target as EqualizerActivityV2
                val position = EqualizerActivityV2.DEFAULT_POSITION
                activity.showPresetPopup()
            }
            12 -> {
                val clipDialog = target as ClipContentDialog
                val binding = clipDialog.binding
                val text = binding!!.inputText.text
                // Trimming first means text made only of spaces counts as empty and skips the
                // search below.
                val query = (if (text != null) StringUtils2.trim(text) else null).toString()
                // The lazy value must hold a SongInfo, or this cast throws.
                val song = clipDialog.lazyValue.value as SongInfo
                val dispatcher = ActionDispatcher(clipDialog, 4)
                val repository = LyricsRepository.instance
                // The search is skipped for empty input, but the dialogs below are still closed.
                if (!TextUtils.isEmpty(query)) {
                    val task = LyricsAssetTask(song, query, 0)
                    // The task and the adapters are chained into one pipeline for this song, using
                    // the dispatcher built above for this dialog.
                    val flowable = m_2(task).e(CallbackAdapter(song, 2) as io.reactivex.rxjava3.functions.Function<Any?, Any>)
                    val callbackHolder = TaskCallbackHolder(dispatcher, 2)
                    val observed = g_2(flowable, callbackHolder)
                        .b(MediaActionDispatcher(dispatcher, 4))
                    // The subscriber receives the song and the repository's shared resultSubject.
                    // The same subscriber is then passed to the repository's mutex after the
                    // pipeline is subscribed.
                    val subscriber = LyricsRepository.LyricsSubscriber(
                        song, repository.resultSubject, false,
                    )
                    observed.a(subscriber)
                    StringDecoder.decode("", "")
                    LyricsRepository.mutex.c(subscriber)
                }
                // The parent dialog is closed only when this dialog sits inside a
                // LyricsSearchFragment; either way, this dialog then dismisses itself.
                val parent = clipDialog.parentFragment
                val searchFragment: LyricsSearchFragment? = parent as? LyricsSearchFragment
                searchFragment?.closeParentDialog()
                clipDialog.dismiss()
            }
            13 -> {
                val fragment = target as LyricsFragment
                val tag = LyricsFragment.TAG
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                val manager = fragment.getChildFragmentManager()
                val song = fragment.song
                val feedbackDialog = LyricsFeedbackDialog()
                val key = StringDecoder.decode("", "")
                // The song travels to the feedback dialog as its single bundle argument under one
                // key, so the dialog can rebuild it from arguments.
                val pairs = arrayOf<Pair<String, Any?>>(Pair(key, song))
                feedbackDialog.arguments = BundleFactory.bundleOf(*pairs)
                DialogManager.showDialog(manager, feedbackDialog)
            }
            14 -> {
                val activity = target as BRResultActivity
                activity.finish()
            }
            15 -> {
                val activity = target as RestoreSelectorActivity
                // Clicks do nothing while a restore is running. While the search view is visible,
                // a click returns to the restore content instead of closing the screen.
                if (!activity.isRestoring) {
                    val binding = activity.binding
                    if (binding.searchView.visibility == View.VISIBLE) {
                        activity.showRestoreContent()
                    } else {
                        SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        activity.finish()
                    }
                }
            }
            16 -> {
                val dialog = target as BrExitConfirmDialog
                // The exit flag is set before the presenter is notified and the dialog is
                // dismissed. A null presenter skips only the message.
                dialog.hasExited = true
                dialog.presenter?.showMessage()
                dialog.dismiss()
            }
            17 -> {
                val dialog = target as NetworkPreferenceDialog
                // Acts only when wifiOnly is on: it switches it off and refreshes the icons. A
                // click when it is already off does nothing.
                if (dialog.wifiOnly) {
                    dialog.wifiOnly = false
                    dialog.updateIcons()
                }
            }
            18 -> {
                val dialog = target as RestorePlaylistPickerDialog
                // resultDelivered is set even when no picker opens, for example when the callback
                // is null or a backup is busy; the dialog is dismissed in every case.
                dialog.resultDelivered = true
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                val callback = dialog.playlistCallback
                if (callback != null) {
                    val activity = callback.activity
                    // The file picker is not opened while BackupFileUtils reports a backup as busy
                    // for the callback's activity.
                    if (!BackupFileUtils.isBackupBusy(activity)) {
                        RestoreFilePicker.pick(
                            activity,
                            RestoreFilePicker.PickType.PLAYLIST_FILE,
                            null, listener = callback.options,
                        )
                    }
                }
                dialog.dismiss()
            }
            19 -> {
                val dialog = target as RemovePlaylistDialog
                dialog.dismiss()
            }
            20 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = target as Function1<View, *>
                oi.f(callback, view)
            }
            21 -> {
                val dialog = target as PlayingSpeedChangeDialog
                dialog.dismiss()
            }
            else -> {
                // When the fragment is detached, or its context is not an AppCompatActivity, the
                // safe cast yields null and nothing opens.
                val activity = (target as VinylFragment).context as? AppCompatActivity
                activity?.let { AppNavigator.openQueue(it) }
            }
        }
    }
}
