/*
 * Implements a no-argument function object that acts according to its fixed kind. It casts target,
 * then builds an object for it, reads one value from its fragment arguments, or performs a side
 * effect and returns Unit. Built objects include a folder-scan adapter, a sign provider, a
 * three-column grid layout manager, a main-thread Handler, a view binding, a backup preflight
 * check, a backup adapter and a pager scroller. Kinds 12 to 17 pass the target to a static call
 * and return its result. Each invocation runs its branch again.
 */
package app.dispatch6

import android.os.Handler
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import albums.AlbumsHeaderView
import app.album.more.DorveLioDialog
import app.album.more.DispatchingCallback
import app.album.more.PlaylistMoreDialog
import app.backup.adapter.LocalBackupAdapter
import app.faq.SongDeleteDialog as DeleteSongDialog
import app.faq.LayoutHeightListener
import app.dispatch10.DispatchingSupplier
import app.nowplaying.NowPlayingOvalFragment
import app.nowplaying.support.PageScroller
import app.prompt.PromptFragment
import strings.StringDecoder
import app.themeselect.ThemeListFragment
import dev.android.player.framework.data.model.Directory
import dev.android.player.framework.data.model.PlayList
import library.folder.FoldersDetailFragment
import musicplayer.musicapp.playmusic.mp3player.business.backup.BackupForegroundService
import musicplayer.musicapp.playmusic.mp3player.business.sign.CredentialSignProvider
import musicplayer.musicapp.playmusic.mp3player.business.sign.LegacySignProvider
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewHeaderAlbumssBinding
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BRExecutingActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BackupSelectorActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.helpers.BRPreflightCheck
import musicplayer.musicapp.playmusic.mp3player.ui.guide.NewUserGuideActivity
import musicplayer.musicapp.playmusic.mp3player.ui.manager.PlaylistSongsFragment
import musicplayer.musicapp.playmusic.mp3player.ui.scan.ScanFolderActivity
import musicplayer.musicapp.playmusic.mp3player.ui.scan.ScanFolderAdapter

class ProviderFactory(val target: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return run {
                    val activity = target as ScanFolderActivity
                    ScanFolderAdapter(activity)
                }
            }

            1 -> {
                return run {
                    // Only the credential provider's config is carried into the new legacy
                    // provider.
                    val config = (target as CredentialSignProvider).config
                    LegacySignProvider(config)
                }
            }

            2 -> {
                return run {
                    val fragment = target as ThemeListFragment
                    val activity = fragment.hostActivity
                    // Three spans per row, bound to the fragment's host activity.
                    GridLayoutManager(activity, 3)
                }
            }

            3 -> {
                return run {
                    val fragment = target as DorveLioDialog
                    // Null when the dialog has no arguments or the key is absent.
                    fragment.arguments?.getLongArray(DorveLioDialog.ARG_VIDEO_IDS)
                }
            }

            4 -> {
                return run {
                    val fragment = target as PlaylistMoreDialog
                    val args = fragment.arguments
                    args?.getParcelable<PlayList>(PlaylistMoreDialog.ARGS_PLAYLIST_KEY)
                }
            }

            5 -> {
                val deleteSongDialog = target as DeleteSongDialog
                val content = deleteSongDialog.binding.questionLayout
                val layoutParams = content.layoutParams as ViewGroup.LayoutParams

                // The layout params are reassigned, not only changed, so the view requests a new
                // layout at wrap-content height. The listener added below then sees the height
                // that this layout produces.
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                content.layoutParams = layoutParams

                val observed = deleteSongDialog.binding.questionLayout
                // The listener receives the dialog together with the view it observes.
                val listener = LayoutHeightListener(observed, deleteSongDialog)
                observed.viewTreeObserver.addOnGlobalLayoutListener(listener)
                return Unit
            }

            6 -> {
                val activity = target as NewUserGuideActivity
                // The Handler uses the activity's main looper, so posted work runs on the UI
                // thread.
                return Handler(activity.mainLooper)
            }

            7 -> {
                return run {
                    val headerView = target as AlbumsHeaderView
                    // Binds to the header view that is already inflated, so nothing is inflated
                    // here.
                    ViewHeaderAlbumssBinding.bind(headerView)
                }
            }

            8 -> {
                return run {
                    val fragment = target as FoldersDetailFragment
                    fragment.arguments?.getParcelable<Directory>(FoldersDetailFragment.ARGS_DIRECTORY_KEY)
                }
            }

            9 -> {
                return run {
                    val activity = target as BRExecutingActivity
                    // Passing lifecycleScope ties any coroutine the check launches in it to the
                    // activity's lifecycle.
                    val scope = activity.lifecycleScope
                    val mode = activity.mode
                    BRPreflightCheck(
                        activity,
                        scope,
                        mode,
                        BRExecutingActivity.BackupCallback(activity)
                    )
                }
            }

            10 -> {
                return run {
                    val activity = target as BackupSelectorActivity
                    // The adapter gets a supplier, a callback and three handlers bound to the
                    // activity, and it starts with all four change and size maps empty.
                    LocalBackupAdapter(
                        DispatchingSupplier(activity, 8),
                        DispatchingCallback(activity, 4),
                        BackupSelectorActivity.PlaylistToggleHandler(1, activity, BackupSelectorActivity::class.java,
                            StringDecoder.decode("", ""), StringDecoder.decode("", ""), 0),
                        BackupSelectorActivity.SongToggleHandler(1, activity, BackupSelectorActivity::class.java,
                            StringDecoder.decode("", ""), StringDecoder.decode("", ""), 0),
                        BackupSelectorActivity.PlaylistDetailOpener(1, activity, BackupSelectorActivity::class.java,
                            StringDecoder.decode("", ""), StringDecoder.decode("", ""), 0)
                    ).apply {
                        songChanges = emptyMap()
                        playlistChanges = emptyMap()
                        songSizes = emptyMap()
                        playlistSongCounts = emptyMap()
                    }
                }
            }

            11 -> {
                return run {
                    val playlistSongsFragment = target as PlaylistSongsFragment
                    val args = playlistSongsFragment.arguments
                    // False when there are no arguments. Bundle.getBoolean also returns false for
                    // a missing key.
                    args?.getBoolean(PlaylistSongsFragment.ARGS_IS_SMART_KEY) ?: false
                }
            }

            12 -> {
                // Kinds 12 to 17 each return the result of a static call that receives the target.
                return com.inmobi.media.Ej.c(target as com.inmobi.media.Ej)
            }

            13 -> {
                return com.inmobi.media.Sk.r(target as com.inmobi.media.Sk)
            }

            14 -> {
                return com.inmobi.media.Xn.c(target as com.inmobi.media.Xn)
            }

            15 -> {
                return com.inmobi.media.fe.a(target as com.inmobi.media.fe)
            }

            16 -> {
                return com.inmobi.media.n1_2.a(target as com.inmobi.media.n1_2)
            }

            17 -> return com.inmobi.media.xi.b(target as com.inmobi.media.wi)
            18 -> {
                val service = target as BackupForegroundService
                // Runs only for its side effect and returns Unit.
                service.stopSilentPlayback()
                return Unit
            }

            19 -> {
                val fragment = target as NowPlayingOvalFragment
                // binding18 is asserted non-null, so this throws once the fragment's view binding
                // is gone. The value 300L is passed to the scroller unchanged.
                return PageScroller(fragment.binding18!!.viewPager, 300L)
            }

            else -> {
                val promptFragment = target as PromptFragment
                return run {
                    // Falls back to an empty string when the arguments or the message are missing,
                    // so callers never get null.
                    promptFragment.arguments?.getString(PromptFragment.ARGS_MESSAGE)
                        ?: ""
                }
            }
        }
    }
}
