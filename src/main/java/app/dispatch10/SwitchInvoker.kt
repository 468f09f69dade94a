/*
 * Packs many zero-argument lambdas into one class. Each instance holds a receiver and a state
 * code. invoke casts the receiver to the type that code expects, then builds or returns a value or
 * runs side effects. States 0 to 10 create adapters, helpers and bindings, read intent or fragment
 * arguments, or refresh activity screens. States 11 to 15 forward to a static call on the
 * receiver's own class, and any other code runs the vinyl page step-back. A receiver of the wrong
 * type for its state throws ClassCastException.
 */
package app.dispatch10

import album.actions.AlbumAdapter
import album.actions.AlbumsManagerFragment
import app.genre.GenreHeaderView
import app.lyrics.listeners.SongInfo
import app.model2.BaseLazyFragment
import app.nowplaying.VinylFragment
import app.nowplaying.support.PageScroller
import app.scroll.ExposureHelper
import com.inmobi.media.Ld_2
import com.inmobi.media.Sk
import com.inmobi.media.Xn
import com.inmobi.media.gq
import com.inmobi.media.vf
import datastore.ProcessLister
import datastore.SessionProcessChecker
import dev.android.player.framework.data.model.Song
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewHeaderGenresBinding
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BRActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BRExecutingActivity
import musicplayer.musicapp.playmusic.mp3player.ui.directory.HiddenFilesActivity
import musicplayer.musicapp.playmusic.mp3player.ui.edit.EditFragment
import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.LyricsFragment
import musicplayer.musicapp.playmusic.mp3player.view.PlaylistFilterView
import musicplayer.musicapp.playmusic.mp3player.widget.expose.ExposureLayout

/**
 * Shared function object for several deferred initializers; [state] selects which one runs.
 */
class SwitchInvoker(val `this`: Any?, val state: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (state) {
            0 -> return (`this` as PlaylistFilterView).PlaylistAdapter()
            1 -> {
                val a = `this` as ExposureLayout
                return ExposureHelper(a)
            }
            2 -> {
                val activity = `this` as HiddenFilesActivity
                // Returns 0 when the intent has no int extra under that key.
                return activity.intent.getIntExtra(HiddenFilesActivity.TAG, 0)
            }
            3 -> {
                val support = `this` as SessionProcessChecker
                return ProcessLister.getCurrentProcess(support.appContext)
            }
            4 -> {
                val fragment = `this` as EditFragment
                val arguments = fragment.arguments
                // Null when the fragment has no arguments or no string under KEY_ARG.
                return arguments?.getString(EditFragment.KEY_ARG)
            }
            5 -> return ViewHeaderGenresBinding.bind((`this` as GenreHeaderView))
            6 -> {
                val fragment = `this` as LyricsFragment
                val arguments = fragment.arguments
                val song: Song?
                if (arguments != null) {
                    // SongInfo receives null when the fragment has no arguments or no parcelable
                    // under ARG_SONG.
                    song = arguments.getParcelable(LyricsFragment.ARG_SONG)
                } else {
                    song = null
                }
                return SongInfo(song)
            }
            7 -> {
                val activity = `this` as BRActivity
                val bding = activity.binding
                val visibility = bding.statusView
                // 8 and 0 are View.GONE and View.VISIBLE. The status view is hidden when no
                // network is available and shown otherwise.
                visibility.visibility = if (!activity.isNetworkAvailable()) 8 else 0
                bding.actionView.alpha = 1.0f
                activity.updateUi()
                // Backups are requested before the account, and both come after the UI refresh.
                activity.getViewModel().loadBackups()
                activity.getViewModel().loadAccount()
                return Unit
            }
            8 -> {
                val activity = `this` as BRExecutingActivity
                activity.updateUi()
                // The runner's current list is read before execute and passed with the activity's
                // items as the old and new lists.
                val oldList = activity.getRunner().listState.data.current()
                val newList = activity.items
                activity.getRunner().execute(oldList, newList)
                return Unit
            }
            9 -> {
                val a = `this` as AlbumsManagerFragment
                return AlbumAdapter(a)
            }
            10 -> {
                val fragment = `this` as BaseLazyFragment
                return BaseLazyFragment.BackCallback(fragment, fragment.isLoading)
            }
            11 -> return Ld_2.c(`this` as Ld_2)
            12 -> return Sk.f(`this` as Sk)
            13 -> return Xn.i(`this` as Xn)
            14 -> return gq.a(`this` as gq)
            15 -> return vf.b(`this` as vf)
            else -> {
                // Every code not listed above lands here, including negative ones.
                val fragment = `this` as VinylFragment
                fragment.doActionViewAnim(false, true)
                val activity1 = fragment.pageScroller
                // Scrolls to the page before the current one; for example, item 3 targets 2, and
                // item 0 targets -1. checkNotNull throws if the binding is null.
                activity1.scrollTo(checkNotNull(fragment.binding).pager.currentItem - 1)
                return Unit
            }
        }
    }
}
