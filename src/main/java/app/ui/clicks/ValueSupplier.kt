/*
 * One function object serves as a shared lazy initializer or callback: the kind number picks a
 * branch, and that branch casts target to one specific type and derives a value from it. A kind
 * paired with a target of any other type fails with ClassCastException at invoke time. Most
 * branches read arguments, intents or view models, or build adapters, layout managers or bindings.
 * Kind 1 instead mutates its target and returns Unit. Any kind not listed lands in the final
 * branch, which expects a NowPlayingRectBaseFragment.
 */
package app.ui.clicks

import app.album.more.AlbumMoreDialog
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import androidx.room.a_2
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.model.e_2
import bitmaps.ThemeUtils
import com.inmobi.media.Ld_2
import com.inmobi.media.Md_2
import com.inmobi.media.Sk
import com.inmobi.media.Xn
import com.inmobi.media.vf
import com.inmobi.media.yd_2
import dev.android.player.app.business.dialog.BindingBottomSheet
import dev.android.player.business.service.databinding.ViewSwitchActionProviderBinding
import dev.android.player.business.service.equalizer.EqualizerActivityV2
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.storage.sort.data.SortStatus
import app.playlist.FoldersAdapter
import app.playlist.FoldersManagerFragment
import genre.GenresManagerFragment
import app.storage.CoroutineHelper
import app.loading.LoadingDialogFragment
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BRResultActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BackupSelectorActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.helpers.BRBytesEstimator
import musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel.BackupSelectorViewModel
import musicplayer.musicapp.playmusic.mp3player.ui.manager.playlist.PlayListManagerFragmentV2
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.PlaylistAdapter2
import musicplayer.musicapp.playmusic.mp3player.ui.settings.LanguageSelectionActivity
import musicplayer.musicapp.playmusic.mp3player.ui.splash.SplashActivity
import musicplayer.musicapp.playmusic.mp3player.view.MyFavouriteComponentView
import app.nowplaying.NowPlayingRectBaseFragment
import app.sort.dialog.SortDialogFragment
import splash.BRActivityStateCollector
import strings.StringDecoder

// Shared initializer/callback: each kind produces a different value from its target.
class ValueSupplier(val target: Any, val kind: Int) : () -> Any? {

    /**
     * Every branch returns, so invoke never falls past the when.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> { val holder = target as StorageLessRecommenderDialog
                // Returns null when the dialog has no arguments, and false when the key is absent.
                return holder.arguments?.getBoolean(StringDecoder.decode("", ""))
            }
            1 -> { val holder = target as SortDialogFragment
                // A reversed sort maps to order -1, otherwise 1; sortItem2 is deselected and Unit
                // is returned because only the side effects matter.
                holder.sortStatus.order = if (holder.reversed) -1 else 1
                holder.binding!!.sortItem2.isSelected = false
                return Unit
            }
            2 -> { val holder = target as LanguageSelectionActivity
                return holder.getIntent().getBooleanExtra(LanguageSelectionActivity.extraKey, false)
            }
            3 -> { val holder = target as LoadingDialogFragment
                // The elvis gives an empty string when either the arguments or the entry is
                // missing, so callers never get null.
                return holder.arguments?.getCharSequence(LoadingDialogFragment.TAG) ?: ""
            }
            4 -> { val holder = target as SplashActivity
                return BRActivityStateCollector(holder)
            }
            5 -> { val holder = target as AlbumMoreDialog
                return holder.arguments?.getParcelable<Album>(AlbumMoreDialog.TAG)
            }
            6 -> { val holder = target as MyFavouriteComponentView
                // A horizontal grid with 2 spans that is not laid out in reverse.
                return GridLayoutManager(holder.getContext(), 2, GridLayoutManager.HORIZONTAL, false)
            }
            7 -> { val holder = target as a_2.a_3
                return holder.open(":memory:")
            }
            8 -> { val holder = target as EqualizerActivityV2
                return ViewSwitchActionProviderBinding.inflate(LayoutInflater.from(holder))
            }
            9 -> { val holder = target as BRResultActivity
                return ThemeUtils.getDefaultThemeColor(holder)
            }
            10 -> { val activity = target as BackupSelectorActivity
                val viewModel = activity.viewModel
                // Both flow values are cast, so the sum assumes the view model has already
                // published a ListState and a Selection2.
                val listState = viewModel.listStateFlow.value as BackupSelectorViewModel.ListState
                val selection = viewModel.selectionFlow.value as BackupSelectorViewModel.Selection2
                var playlistBytes = 0L
                // Ids missing from an estimate map add 0. For example, playlists {1, 2} with
                // estimates {1: 500} and song {7} with {7: 300} give 500 + 0 + 300 = 800.
                for (id in selection.playlistIds) {
                    playlistBytes += listState.playlistEstimatedBytesById.get(id) ?: 0L
                }
                var songBytes = 0L
                for (id in selection.songIds) {
                    songBytes += listState.songEstimatedBytesById.get(id) ?: 0L
                }
                return playlistBytes + songBytes
            }
            // The target's elements are not checked here; the cast only asserts that the target is
            // a List.
            11 -> return BRBytesEstimator.estimate(target as List<Nothing>)
            12 -> { val fragment = target as PlayListManagerFragmentV2
                StringDecoder.decode("", "")
                return PlaylistAdapter2(fragment)
            }
            13 -> { val obs = target as WorkDatabase_Impl
                return e_2(obs)
            }
            // Fragment.getViewLifecycleOwner throws IllegalStateException when the fragment has no
            // view, so this kind may only run while the view exists.
            14 -> { val host = (target as BindingBottomSheet).viewLifecycleOwner
                StringDecoder.decode("", "")
                return host
            }
            15 -> { val manager = target as FoldersManagerFragment
                StringDecoder.decode("", "")
                return FoldersAdapter(manager)
            }
            16 -> { val base = target as GenresManagerFragment
                val source = base.arguments?.getParcelable<SortStatus>(StringDecoder.decode("", ""))
                // CoroutineHelper.fallback() supplies the value when the arguments or the
                // parcelable entry is missing.
                return source ?: CoroutineHelper.fallback()
            }
            // Kinds 17 to 21 just pass the cast target to a helper on its own class and return
            // whatever that helper returns.
            17 -> return Ld_2.b(target as Ld_2)
            18 -> return Sk.i(target as Sk)
            19 -> return Xn.d(target as Xn)
            20 -> return vf.d(target as vf)
            21 -> { val b = target as Md_2
                return yd_2.a(b)
            }
            else -> { val base = target as NowPlayingRectBaseFragment
                return base.createAdapter()
            }
        }
    }
}
