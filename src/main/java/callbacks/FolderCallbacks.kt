/*
 * Hides the songs directly inside a clicked folder. On an IO thread, it copies each matching song
 * with its hide flag set and stores the copies through HideSongsHelper. The fragment's loading
 * view stays shown until the result comes back on the main thread.
 */
package callbacks

import android.view.View
import app.hidden.ui.HiddenItemsFragment
import app.hidden.ui.HideSongsHelper
import app.vallavex.VallaVexHandler
import dev.android.player.framework.data.model.Directory
import dev.android.player.framework.data.model.Song
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import music.library.AppGlobals
import java.io.File

/** A visible folder of the hidden-items screen is clicked: its songs are hidden. */
class FolderCallbacks(private val fragment: HiddenItemsFragment, private val kind: Int) : (Directory) -> Unit {
    override fun invoke(folder: Directory) {
        val binding = fragment.binding
        // A shown loading view means a hide is already running, so further clicks are ignored
        // until it ends.
        if (binding != null && binding.loadingView.visibility == View.VISIBLE) return
        binding?.loadingView?.visibility = View.VISIBLE
        val disposable = Single.fromCallable {
            // Only unhidden songs whose file's parent equals the folder path match, so subfolders
            // are excluded; songs whose copy is null are skipped.
            val songs = AppGlobals.getInstance().getSongs(true)
                .filter { it.isHide == 0 && it.path != null && File(it.path).parent == folder.path }
                .mapNotNull { song -> song.newInstance()?.also { it.isHide = 1 } }
            HideSongsHelper.hideSongs(songs)
            AppGlobals.getInstance().invalidate()
            songs.size
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ fragment.binding?.loadingView?.visibility = View.GONE },
                { error ->
                    fragment.binding?.loadingView?.visibility = View.GONE
                    error.printStackTrace()
                })
        // The subscription is disposed when the fragment is destroyed.
        VallaVexHandler.register(fragment, disposable)
    }
}
