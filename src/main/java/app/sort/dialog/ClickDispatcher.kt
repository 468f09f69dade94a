/*
 * Routes clicks from many unrelated screens through one View.OnClickListener, choosing the
 * behaviour by the integer kind fixed at construction and casting target to the type that kind
 * expects. Each branch acts on that single target: it dismisses dialogs, opens screens through
 * AppNavigator or explicit intents, changes sort, rating or speed state, and often reports an
 * event through SharedHelpers.logEvent. The kind and target must be paired by the caller, because
 * a mismatch is only detected as a ClassCastException when the click arrives. No state is kept
 * between clicks beyond the two constructor fields.
 */
package app.sort.dialog

import app.flags.ActionDispatcher
import adloader.AdLoader2
import app.typeface.SharedHelpers
import android.app.Activity
import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.AppContextHolder
import ui.library.artist.ArtistDetailFragment
import app.flags.ActionDispatcher as BiFunctionDispatcher
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.s_2
import com.inmobi.media.bf
import com.inmobi.media.oi
import dev.android.player.app.business.dialog.DialogManager
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.data.model.PlayList
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver
import java.io.Serializable
import dialog.DiscoverThemeDialog
import library.folder.FoldersDetailFragment
import app.vallavex.VallaVexHandler
import app.lyrics.listeners.ErrorLogConsumer
import app.nav.AppNavigator
import app.nowplaying.NowPlayingFullFragment
import app.nowplaying.NowPlayingOvalFragment
import app.storage.permission.StoragePermissionFragment
import app.storage.permission.StoragePermissionSettingsDialog
import app.library.db.PlaylistRepository as PlaylistHelper
import app.rate.RateDialogFragment
import app.library.db.PlaylistRepository
import app.settings.PlayingSpeedChangeDialog
import strings.StringDecoder
import app.TaskDispatcher
import musicplayer.musicapp.playmusic.mp3player.advertise.card.NativeOpenAdActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.RestoreSelectorActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.GoogleSignOutDialog
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.RestoreDeleteConfirmDialog
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.RestorePlaylistGuideDialog
import musicplayer.musicapp.playmusic.mp3player.ui.backup.fragment.RestoreContentFragment
import musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel.RestoreSelectorViewModel
import musicplayer.musicapp.playmusic.mp3player.ui.gallery.GalleryActivity
import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.LyricsFragment
import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.LyricsNotFoundView
import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.SongInfoEditDialog
import musicplayer.musicapp.playmusic.mp3player.ui.manager.ListManagerActivity
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.PlayListDailyDetailFragment
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.SpecialPlaylistHeaderView
import musicplayer.musicapp.playmusic.mp3player.ui.theme.ThemeSelectActivity
import musicplayer.musicapp.playmusic.mp3player.view.ForYouComponentHeaderView
import musicplayer.musicapp.playmusic.mp3player.view.RecommendPlaylistComponentView
import musicplayer.musicapp.playmusic.mp3player.widget.PlayerOperateView

/**
 * Stateless apart from target and kind. One instance serves one click source, and the same
 * instance can be reused for repeated clicks because onClick reads both fields fresh each time.
 */
class ClickDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : View.OnClickListener{

    /**
     * The clicked view v is only read by kinds 12, 22 and 23; every other branch works purely from
     * target.
     */
    override fun onClick(v: View?) {
        // Any kind outside 0..25, negatives included, falls to the final else branch, which
        // expects a NowPlayingOvalFragment.
        when (kind) {
            0 -> { // SortDialogFragment

                val fragment: SortDialogFragment = target as SortDialogFragment

                // The dialog is dismissed before any comparison, so it closes even when the choice
                // is unchanged and nothing is reported.
                fragment.dismiss()
                val newStatus = fragment.sortStatus
                val options = fragment.options

                // Nothing to report when the chosen sort equals the current one
                if (options.value?.key == newStatus.key) {
                    // The early return needs both key and order to match. For example, the same
                    // key with order 1 now and -1 before continues on to logging and the listener.
                    // A null current value also continues.
                    val oldStatus = options.value
                    if (oldStatus != null && oldStatus.order == newStatus.order) {
                        return
                    }
                }

                // This local shadows the class field: from here on, target is the dialog's option
                // source, not the ClickDispatcher's target.
                val target = fragment.optionSource

                // Both vals are assigned exactly once in every branch of the following when, which
                // the compiler enforces.
                val objName: String
                val key: String
                // Four source types share one name-and-key table, while the other known types have
                // smaller tables of their own. An unrecognised source gives an empty objName and
                // key, so the event text starts with two underscores followed by the order label.
                when (target) {
                    is SortOptions, is RefreshState, is BRActivityStateCollector, is BackupDebugLog -> {
                        objName = when (target) {
                            is SortOptions -> StringDecoder.decode("", "")
                            is RefreshState -> StringDecoder.decode("", "")
                            is BRActivityStateCollector -> StringDecoder.decode("", "")
                            is BackupDebugLog -> StringDecoder.decode("", "")
                            else -> StringDecoder.decode("", "")
                        }
                        // The new sort key is matched by string equality, and any key not listed
                        // falls to the else label for this group.
                        key = when (newStatus.key) {
                            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                            else -> StringDecoder.decode("", "")
                        }
                    }
                    is BRActivityFunctionRef -> {
                        objName = StringDecoder.decode("", "")
                        key = when (newStatus.key) {
                            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                            else -> StringDecoder.decode("", "")
                        }
                    }
                    is CloudIndex -> {
                        objName = StringDecoder.decode("", "")
                        key = when (newStatus.key) {
                            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                            else -> StringDecoder.decode("", "")
                        }
                    }
                    is ArtistsFragment -> {
                        objName = StringDecoder.decode("", "")
                        key = when (newStatus.key) {
                            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                            else -> StringDecoder.decode("", "")
                        }
                    }
                    is SortOptionList -> {
                        objName = StringDecoder.decode("", "")
                        key = when (newStatus.key) {
                            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                            else -> StringDecoder.decode("", "")
                        }
                    }
                    else -> {
                        objName = ""
                        key = ""
                    }
                }

                // Only -1 and 1 get their own labels; 0 or any other order value shares the else
                // label.
                val value = when (newStatus.order) {
                    -1 -> StringDecoder.decode("", "")
                    1 -> StringDecoder.decode("", "")
                    else -> StringDecoder.decode("", "")
                }

                // The event value joins the three parts with underscores; objName "A", key "B" and
                // value "C" give "A_B_C".
                SharedHelpers.logEvent(
                    StringDecoder.decode("", ""),
                    "${objName}_${key}_${value}"
                )
                // The listener is notified only after logging, and a null listener means the
                // choice is logged and the dialog closed but nothing is applied.
                fragment.listener?.onSortSelection(newStatus)
            }

            1 -> { // StoragePermissionSettingsDialog

                val fragment: StoragePermissionSettingsDialog = target as StoragePermissionSettingsDialog

                // The event is logged before the permission request, so it is recorded whatever
                // the parent turns out to be.
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                // parentFragment is read before dismiss(). Only a StoragePermissionFragment parent
                // receives requestStoragePermission(false); with any other parent the click just
                // logs and closes.
                val parent = fragment.parentFragment
                if (parent is StoragePermissionFragment) {
                    parent.requestStoragePermission(false)
                }
                fragment.dismiss()
            }

            2 -> { // DiscoverThemeDialog

                val fragment: DiscoverThemeDialog = target as DiscoverThemeDialog

                fragment.dismiss()
                // The intent is built from fragment.activity after dismiss() has been called, and
                // it is started through the fragment itself.
                val intent = Intent(fragment.activity, ThemeSelectActivity::class.java)
                fragment.startActivity(intent)

                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }

            3 -> { // ForYouComponentHeaderView

                val fragment: ForYouComponentHeaderView = target as ForYouComponentHeaderView

                // Navigation only happens when the header's context is an Activity, but the event
                // below is logged either way.
                val ctx = fragment.context
                if (ctx is Activity) {
                    // The favourites playlist and its songs are combined through
                    // BiFunctionDispatcher(25), and the chain's final result is cast to PlayList
                    // before opening its detail screen.
                    val repository = PlaylistRepository.Holder.instance
                    // The playlist id is looked up by the favourites name constant, so this branch
                    // always targets that one list.
                    val playlistId = PlaylistHelper.getPlaylistId(PlayList.FAVORITE_NAME)
                    val playList = ab.j_2.r(
                        PlaylistHelper.observePlaylist(AppContextHolder.context, playlistId),
                        repository.observePlaylistSongs(playlistId),
                        BiFunctionDispatcher(25)
                    )
                        .o(mb.a_2.a())
                        .b() as PlayList

                    AppNavigator.openPlaylistDetail(ctx, playList)
                }

                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }

            4 -> { // RecommendPlaylistComponentView

                // Here the target is a view holder rather than a fragment; its binding root
                // supplies the context.
                val fragment: RecommendPlaylistComponentView.PlaylistAdapter.PlaylistViewHolder = target as RecommendPlaylistComponentView.PlaylistAdapter.PlaylistViewHolder

                with(fragment) {
                    val ctx = binding.root.context

                    if (ctx is Activity) {
                        // A null source, or a type other than PlayList, Album or Artist, opens
                        // nothing, but the event below is still logged.
                        when (val playList = playlist?.source) {
                            is PlayList -> {
                                AppNavigator.openPlaylistDetail(ctx, playList)
                            }
                            is Album -> {
                                AppNavigator.openAlbumDetail(ctx, playList.id)
                            }
                            is Artist -> {
                                AppNavigator.openArtistDetail(ctx, playList.id)
                            }
                        }

                        // Unlike kind 3, logging here sits inside the Activity check, so a
                        // non-Activity context records nothing.
                        SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    }
                }
            }

            5 -> { // PlayerOperateView

                val fragment: PlayerOperateView = target as PlayerOperateView

                // markPending runs before the callback, and both calls are null-safe, so either
                // one may be absent without failing.
                fragment.listener?.markPending(StringDecoder.decode("", ""))
                fragment.callback?.invoke()
            }

            6 -> { // RateDialogFragment

                val fragment: RateDialogFragment = target as RateDialogFragment

                // The rating toggles between 0 and 1: a rating of 1 becomes 0, and any other
                // value, including 0 or 5, becomes 1.
                if (fragment.rating == 1) {
                    fragment.setRating(0)
                } else {
                    fragment.setRating(1)
                }
            }

            7 -> { // s_2

                val view: s_2 = target as s_2

                val editText = view.f
                // selectionEnd is saved before the transformation method is swapped and restored
                // afterwards; if the field is null, the branch returns and nothing changes.
                val pos = editText?.selectionEnd ?: return

                // A PasswordTransformationMethod is removed by setting null, and any other method,
                // including none, is replaced with the password one.
                if (view.f?.transformationMethod is PasswordTransformationMethod) {
                    view.f.setTransformationMethod(null)
                } else {
                    view.f.setTransformationMethod(PasswordTransformationMethod.getInstance())
                }

                // A negative selectionEnd means there is no selection, so setSelection is skipped
                // rather than given an invalid index.
                if (pos >= 0) {
                    view.f.setSelection(pos)
                }

                view.q()
            }

            8 -> { // GalleryActivity

                val fragment: GalleryActivity = target as GalleryActivity

                fragment.finish()
            }

            9 -> { // ArtistDetailFragment

                val fragment: ArtistDetailFragment = target as ArtistDetailFragment

                // BRActivityStateCollector is one of the four grouped source types in kind 0, so
                // sort events from this screen use that shared key table. The fragment itself is
                // passed as the final argument.
                SortDialogFragment.show(fragment.childFragmentManager, fragment.sortStatus, BRActivityStateCollector(), fragment)
            }

            10 -> { // FoldersDetailFragment

                val fragment: FoldersDetailFragment = target as FoldersDetailFragment

                // The folder screen passes its sortStatus2 with a SortOptions source, which falls
                // in the same grouped table in kind 0.
                SortDialogFragment.show(fragment.childFragmentManager, fragment.sortStatus2, SortOptions(), fragment)
            }

            11 -> { // NativeOpenAdActivity

                val activity: NativeOpenAdActivity = target as NativeOpenAdActivity

                // The external listener is stopped before the activity finishes, and the loader is
                // told about the finished activity right after finish().
                NativeOpenAdActivity.externalAdListener?.onStop()
                activity.finish()
                AdLoader2.instance.onAdActivityFinished(activity)
                activity.overridePendingTransition(-1, -1)
                // The static listener slot is cleared only after its onStop call, so it holds no
                // listener once this click completes.
                NativeOpenAdActivity.externalAdListener = null
            }

            12 -> { // LyricsNotFoundView

                val fragment: LyricsNotFoundView = target as LyricsNotFoundView

                // The clicked view is forwarded with a non-null assertion together with the fixed
                // value 3, so a null v throws here.
                fragment.searchClickListener?.invoke(v!!, 3)
            }

            13 -> { // LyricsFragment

                val fragment: LyricsFragment = target as LyricsFragment

                // Builds a completable around TaskDispatcher(14) and subscribes it to an observer.
                // That observer, through RxJava's CallbackCompletableObserver, sends errors to
                // ErrorLogConsumer and runs ActionDispatcher(19) on completion.
                val completable: ab.a_2 = hb.b_2(hb.a_2(TaskDispatcher(14)).d(mb.a_2.a()), Za.a_2.a())
                val observer = CallbackCompletableObserver(ErrorLogConsumer.instance, ActionDispatcher(19))
                // Subscription happens before the observer is registered with the fragment, so the
                // task is already running when it is tied to the fragment.
                completable.b(observer)
                StringDecoder.decode("", "")
                // Dispose the running task together with the fragment
                VallaVexHandler.register(fragment, observer)
            }

            14 -> { // SongInfoEditDialog

                val fragment: SongInfoEditDialog = target as SongInfoEditDialog

                // The event is logged first and the dialog dismissed afterwards.
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                fragment.dismiss()
            }

            15 -> { // RestoreSelectorActivity

                val activity: RestoreSelectorActivity = target as RestoreSelectorActivity

                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                // The click is logged even when the activity is finishing or destroyed; only
                // showing the confirmation dialog is skipped then.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    DialogManager.showInActivity(activity, RestoreDeleteConfirmDialog())
                }
            }

            16 -> { // GoogleSignOutDialog

                val fragment: GoogleSignOutDialog = target as GoogleSignOutDialog

                fragment.dismiss()
            }

            17 -> { // RestorePlaylistGuideDialog

                val fragment: RestorePlaylistGuideDialog = target as RestorePlaylistGuideDialog

                fragment.dismiss()
            }

            18 -> { // RestoreContentFragment

                val fragment: RestoreContentFragment = target as RestoreContentFragment

                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                // After logging, the shared view model is switched to the All tab, so every
                // observer of that model sees the change.
                fragment.viewModel.selectTab(RestoreSelectorViewModel.RestoreTab.All)
            }

            19 -> { // Snackbar

                val snackbar: Snackbar = target as Snackbar

                with(snackbar) {
                    snackbar.dismiss()
                }
            }

            20 -> { // PlayListDailyDetailFragment

                val fragment: PlayListDailyDetailFragment = target as PlayListDailyDetailFragment

                with(fragment) {
                    playSongs(true)
                }
            }

            21 -> { // SpecialPlaylistHeaderView

                val view: SpecialPlaylistHeaderView = target as SpecialPlaylistHeaderView

                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                val intent = Intent(view.context, ListManagerActivity::class.java)
                // The header's playList goes in as a Serializable extra and may be null, which the
                // nullable cast allows; a second int extra is fixed at 0.
                intent.putExtra(StringDecoder.decode("", ""), view.playList as Serializable?)
                intent.putExtra(StringDecoder.decode("", ""), 0)
                view.context.startActivity(intent)
            }

            22 -> { // bf
                // Delegates to a static helper on bf, passing the target and the clicked view.
                bf.b(target as bf?, v)
            }

            23 -> { // oi
                // The target is cast to a function from a view to Unit and handed, with the
                // clicked view, to a static helper on oi.
                oi.b(target as (View?) -> Unit, v)
            }

            24 -> { // PlayingSpeedChangeDialog

                val fragment: PlayingSpeedChangeDialog = target as PlayingSpeedChangeDialog

                val speedViews = fragment.speedViews
                // After this loop, only the entry whose key is 6 is marked selected and every
                // other entry is cleared.
                for (i in 0 until speedViews.size()) {
                    val speed = speedViews.keyAt(i)
                    speedViews.valueAt(i).isSelected = speed == 6
                }
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                // The speed is set to 1.0f after the selection and the log, with both flags true.
                fragment.setSpeed(1.0f, true, true)
            }

            25 -> { // NowPlayingFullFragment

                val fragment: NowPlayingFullFragment = target as NowPlayingFullFragment

                // Without a current song, the branch returns before logging, so nothing is
                // recorded.
                val song = fragment.currentSong ?: return
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                // The detail screen is opened from the song's albumId, using requireActivity(),
                // which throws if the fragment is detached.
                AppNavigator.openSongDetail(fragment.requireActivity(), song.albumId)
            }

            else -> { // NowPlayingOvalFragment

                val fragment: NowPlayingOvalFragment = target as NowPlayingOvalFragment

                // The queue only opens when the fragment's context is an AppCompatActivity; any
                // other context or null ends the click silently.
                val context = fragment.context as? AppCompatActivity ?: return
                AppNavigator.openQueue(context)
            }
        }
    }
}
