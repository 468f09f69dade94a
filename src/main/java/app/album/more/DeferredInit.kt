/*
 * Builds a value on demand from a stored target object, picking what to build by an integer kind
 * fixed at construction. Each branch casts the target to one specific type and either reads a
 * value from it (fragment arguments, an intent extra, a view model's state), creates an object
 * bound to it (a view binding, a layout manager, an adapter, a detector), or runs an action and
 * returns true or Unit. Calls share no state beyond the target, so an instance can be invoked any
 * number of times. A target whose type does not match its kind fails with ClassCastException. Any
 * kind outside 0 to 18 falls through to the pager branch.
 */
package app.album.more

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch10.BackgroundPreviewView
import app.dispatch10.ForYouComponentView
import app.manager.songs.SongAdapter as SongsAdapter
import app.manager.songs.SongsManagerFragment
import app.nowplaying.NowPlayingFragmentV2
import app.player.service2.MediaMusicService
import strings.StringDecoder
import app.ui.artistmanager.ArtistsManagerAdapter as ArtistsLoader
import app.ui.artistmanager.ArtistsManagerFragment
import bitmaps.ThemeUtils
import com.inmobi.media.C0_2
import com.inmobi.media.Sk
import com.inmobi.media.Xn
import dev.android.player.framework.data.model.Song
import musicplayer.musicapp.playmusic.mp3player.business.backup.BackupForegroundService
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewBaseForYourComponentFakeBinding
import musicplayer.musicapp.playmusic.mp3player.ui.backup.RestoreFilePicker
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BackupSelectorActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.RestoreSelectorActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.RestoreSelectedTipsDialog
import musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel.BackupSelectorViewModel
import musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel.RestoreSelectorViewModel
import musicplayer.musicapp.playmusic.mp3player.ui.edit.EditSongFragment
import musicplayer.musicapp.playmusic.mp3player.ui.main.BottomPlayerVew
import musicplayer.musicapp.playmusic.mp3player.ui.main.MainActivity
import musicplayer.musicapp.playmusic.mp3player.ui.nowplaying.PlayerActivity
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.CreatePlaylistDialog2
import musicplayer.playmusic.audioplayer.themes.ThemeManager

/**
 * Implements () -> Any? so an instance can be passed anywhere a zero-argument function is
 * expected; the caller must cast the result back to the type its kind produces.
 */
class DeferredInit(
    private val target: Any,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> {
            val owner = target as SongDetailDialog
            val arguments = owner.arguments
            // Null when the dialog has no arguments bundle or the key is absent, the same lookup
            // SongDetailDialog performs itself.
            arguments?.getParcelable<Song>(SongDetailDialog.songArgKey)
        }

        1 -> {
            val owner = target as ForYouComponentView
            // Binds to the already-inflated view rather than inflating a new layout.
            ViewBaseForYourComponentFakeBinding.bind(owner)
        }

        2 -> {
            val owner = target as BackgroundPreviewView
            // Two spans laid out horizontally, so items fill two rows that scroll sideways, not
            // reversed.
            GridLayoutManager(owner.context, 2, RecyclerView.HORIZONTAL, false)
        }

        3 -> {
            val owner = target as EditSongFragment
            val arguments = owner.arguments
            arguments?.getString(EditSongFragment.ARG_KEY_EDIT_MODE)
        }

        4 -> {
            val owner = target as BackupSelectorActivity
            // Hard cast: throws if the current selection is any other subtype.
            val value = owner.viewModel.selectionFlow.value as BackupSelectorViewModel.Selection2
            value.songIds
        }

        5 -> {
            val owner = target as RestoreSelectorActivity
            // The side effect is the point; true is returned only so the branch yields a value.
            owner.showRestoreContent()
            true
        }

        6 -> {
            val owner = target as RestoreSelectedTipsDialog
            val arguments = owner.arguments
            // The safe cast yields null both for a missing bundle and for a stored value of
            // another type.
            arguments?.getSerializable(RestoreSelectedTipsDialog.ARG_TYPE_KEY) as? RestoreFilePicker.PickType
        }

        7 -> {
            val owner = target as RestoreSelectorViewModel.RestoreState
            // Keyed by file name; if two cloud songs share a name, the later one in the list wins.
            owner.cloudSongs.associateBy { it.fileName }
        }

        8 -> {
            target as BottomPlayerVew
            BottomPlayerVew.DetectorSwitcher(target)
        }

        9 -> {
            val owner = target as MainActivity
            // False when the intent is null or the extra is missing.
            owner.intent?.getBooleanExtra(MainActivity.extraKey, false) ?: false
        }

        10 -> {
            val owner = target as CreatePlaylistDialog2
            val arguments = owner.arguments
            // The empty default applies only when a bundle exists without the key; with no bundle
            // the result is null.
            arguments?.getString(CreatePlaylistDialog2.KEY_DEFAULT_NAME, "")
        }

        11 -> {
            val owner = target as ArtistsManagerFragment
            StringDecoder.decode("", "")
            ArtistsLoader(owner)
        }

        12 -> C0_2.b(target as C0_2)
        13 -> Sk.o(target as Sk)
        14 -> Xn.b(target as Xn)
        15 -> {
            val owner = target as SongsManagerFragment
            SongsAdapter(owner)
        }

        16 -> {
            val owner = target as MediaMusicService
            owner.deviceFactory()
        }

        17 -> {
            val owner = target as BackupForegroundService
            owner.startSilentPlayback()
            Unit
        }

        18 -> {
            val owner = target as PlayerActivity
            val sixteen = ThemeManager.getSavedBackground()
            val drawable: Drawable? = run {
                // && binds tighter than ||, so a custom background always takes the drawable
                // resource, and otherwise only themeIndex 1 does; the null check adds nothing
                // because null never equals 1.
                if (sixteen.themeIndex != null && sixteen.themeIndex == 1 || sixteen.isCustom()) {
                    owner.getDrawable(2131755018)
                } else {
                    // Theme attributes holding the gradient's start, middle and end colours
                    val primary = ThemeUtils.resolveThemeColor(owner, 2130969723)
                    val secondary = ThemeUtils.resolveThemeColor(owner, 2130969721)
                    val tertiary = ThemeUtils.resolveThemeColor(owner, 2130969722)
                    val orientation = GradientDrawable.Orientation.TL_BR
                    // A secondary colour of 0 means the middle stop is dropped, so primary, 0,
                    // tertiary gives a two-stop gradient [primary, tertiary].
                    val colors = if (secondary != 0) intArrayOf(primary, secondary, tertiary) else intArrayOf(primary, tertiary)
                    GradientDrawable(orientation, colors).apply {
                        shape = GradientDrawable.RECTANGLE
                    }
                }
            }
            drawable
        }

        else -> {
            val owner = target as NowPlayingFragmentV2
            val binding3 = owner.binding16
            // Throws NullPointerException if the fragment's binding is null, so this must run only
            // while its view exists.
            val next = binding3!!
            val pager = next.pager
            val nextIndex = pager.currentItem + 1
            // Moves forward one page with no animation.
            next.pager.setCurrentItem(nextIndex, false)
            Unit
        }
    }
}
