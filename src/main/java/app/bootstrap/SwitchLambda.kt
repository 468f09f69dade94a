/*
 * Zero-argument function object that runs one of several small UI actions, chosen by the id fixed
 * at construction. Each branch casts the held target to the type it needs. Most branches build and
 * return an object, such as a layout manager, view binding, adapter, detector, dialog or argument
 * value. Ids 0, 2 and 13 act for their side effects instead. Any id outside 0 to 13 reads the
 * delete dialog's text argument.
 */
package app.bootstrap

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.cache.CommonUtils
import app.coroutines.CoroutineLauncher
import app.deletesong.DeleteSongPermanentDialog
import app.manager.songs.SectionedAdapterSongs
import app.manager.songs.SongsManagerFragment
import app.nowplaying.NowPlayingFragmentV2
import app.themeselect.ThemeSelectFragment
import com.inmobi.media.De_2
import com.inmobi.media.J3_2
import com.inmobi.media.Sk
import com.inmobi.media.Xn
import com.inmobi.media.s3_2
import dev.android.player.app.business.dialog.DialogManager
import dev.android.player.business.backup.model.CloudPlaylist
import dev.android.player.framework.data.model.PlayList
import dialogs.AppDialog
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ActivityGuideNewUserBinding
import musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel.RestoreSelectorViewModel
import musicplayer.musicapp.playmusic.mp3player.ui.feedback.FeedbackActivity
import musicplayer.musicapp.playmusic.mp3player.ui.guide.NewUserGuideActivity
import musicplayer.musicapp.playmusic.mp3player.ui.main.BottomPlayerVew
import musicplayer.musicapp.playmusic.mp3player.ui.main.MainActivity
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.CreatePlaylistDialog
import musicplayer.musicapp.playmusic.mp3player.ui.manager.PlaylistSongsFragment
import strings.StringDecoder

class SwitchLambda(val target: Any?, val id: Int) : () -> Any? {

    override fun invoke(): Any? = when (id) {
        0 -> {
            // Both paths notify the collector. The backup-invite check is launched in the main
            // activity's lifecycle scope only when DialogManager reports no current dialog.
            if (DialogManager.getCurrentDialog() != null) {
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                BRActivityStateCollector.onDialogCheck()
            } else {
                StringDecoder.decode("", "")
                BRActivityStateCollector.onDialogCheck()
                val activity = target as MainActivity
                CoroutineLauncher.launch(
                    CommonUtils.getLifecycleScope(activity),
                    null, null,
                    CheckBackupInviteLambda(activity),
                    3
                )
            }
            Unit
        }
        // Five-column grid for the theme list.
        1 -> GridLayoutManager((target as ThemeSelectFragment).context, 5)
        2 -> {
            (target as FeedbackActivity).finish()
            Unit
        }
        3 -> ActivityGuideNewUserBinding.inflate((target as NewUserGuideActivity).getLayoutInflater())
        // Maps each cloud playlist by its uuid. When uuids repeat, the last playlist wins, as
        // associateBy keeps the last entry.
        4 -> (target as RestoreSelectorViewModel.RestoreState).playlists
            .associateBy { (it as CloudPlaylist).uuid }
        5 -> BottomPlayerVew.DetectorSwitcher(target as BottomPlayerVew)
        6 -> {
            val args = (target as CreatePlaylistDialog).arguments
            // Null when the dialog has no arguments or no playlist is stored under the key.
            if (args != null) args.getParcelable<PlayList>(CreatePlaylistDialog.keyPlaylistName) else null
        }
        7 -> SectionedAdapterSongs(target as PlaylistSongsFragment)
        8 -> De_2.a(target as De_2)
        9 -> J3_2.b(target as s3_2)
        10 -> Sk.p(target as Sk)
        11 -> Xn.j(target as Xn)
        12 -> {
            val context = (target as SongsManagerFragment).requireActivity()
            // Builds the songs sorting dialog on the fragment's activity, which must be attached
            // or requireActivity throws.
            val dialog = AppDialog(context)
            val window = dialog.getWindow()
            if (window != null) {
                // requestFeature(1) is Window.FEATURE_NO_TITLE. It must run before setContentView,
                // because a window rejects feature requests after content is set.
                window.requestFeature(1)
            }
            dialog.setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_songs_sorting, null as ViewGroup?))
            // Neither the back key nor an outside tap dismisses this dialog, so the returned
            // dialog has to be closed by its caller.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog
        }
        13 -> {
            val binding = (target as NowPlayingFragmentV2).binding16
            // Moves the pager one page back without animation. The binding must already exist, or
            // the !! throws.
            binding!!.pager.setCurrentItem(binding.pager.getCurrentItem() - 1, false)
        }
        else -> {
            val args = (target as DeleteSongPermanentDialog).arguments
            // Null when the dialog has no arguments or has no text under ARG_TEXT.
            if (args != null) args.getString(DeleteSongPermanentDialog.ARG_TEXT) else null
        }
    }
}
