/*
 * Runs after a playlist's songs have been loaded, applying them to the detail fragment. It first
 * makes sure the fragment has a sort status, loading it on the IO dispatcher if absent. It then
 * gives the sort key and songs to the song adapter and updates the header and the empty or
 * collapsing layout. If the fragment lacks the playlist, it loads that on IO too. When the
 * playlist is present, its count, cover, titles and adapter source are refreshed and a cover image
 * chain is started. Because sortStatus and playList are stored on the fragment, later runs reuse
 * them instead of reloading.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.playlist

import app.AppContextHolder
import com.bumptech.glide.c_2
import com.google.android.material.appbar.AppBarLayout
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.library.db.PlaylistRepository
import strings.StringDecoder
import app.storage.CoroutineHelper
import app.util2.MixedUtils

internal class PlayListSongsLoaded(
    private val fragment: PlayListNormaDetailFragment,
    private val songs: List<Song>,
    private val animateLayout: Boolean,
    private val completion: Continuation<Unit>? = null
) : suspend (CoroutineScope) -> Unit {
    /**
     * Delegates to invokeSuspend, which switches to Dispatchers.IO only for the two loads and
     * otherwise stays on the caller's context.
     */
    override suspend fun invoke(scope: CoroutineScope) = invokeSuspend()

    suspend fun invokeSuspend() {
        var sortStatus = fragment.sortStatus
        val loadedSongs = songs
        val detailFragment = fragment
        if (sortStatus == null) {
            sortStatus = withContext(Dispatchers.IO) {
                CoroutineHelper.loadSortStatus(detailFragment.getPlayListId())
            }
            // Cached on the fragment, so later runs skip this IO load.
            detailFragment.sortStatus = sortStatus
        }
        val adapter = fragment.getSongAdapter()
        // If the fragment still has no sort status here, the run ends with this exception before
        // any view is updated.
        val currentSortStatus = fragment.sortStatus
            ?: throw UninitializedPropertyAccessException(
                "lateinit property " + StringDecoder.decode("", "") + " has not been initialized"
            )
        adapter.indexKey = currentSortStatus.key
        fragment.getSongAdapter().setItems(loadedSongs)
        if (animateLayout) {
            fragment.recyclerView.scheduleLayoutAnimation()
        }
        fragment.headerView?.setDataSongs(loadedSongs)
        // An empty list shows the empty view; otherwise the toolbar is made to scroll and collapse
        // with the content.
        if (loadedSongs.isEmpty()) {
            fragment.showEmptyView()
        } else {
            val collapsingToolbar = fragment.binding!!.collapsingToolbar
            val layoutParams = collapsingToolbar.layoutParams as AppBarLayout.LayoutParams
            // SCROLL_FLAG_SCROLL | SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
            layoutParams.scrollFlags = 3
            collapsingToolbar.layoutParams = layoutParams
        }
        if (fragment.playList == null) {
            withContext(Dispatchers.IO) {
                // blockingFirst waits for the first emitted playlist, and running it inside the IO
                // context keeps that wait off the caller's thread.
                fragment.playList = PlaylistRepository.observePlaylist(
                    AppContextHolder.application,
                    fragment.getPlayListId()
                ).blockingFirst() as PlayList
            }
        }
        val loadedPlayList = fragment.playList
        if (loadedPlayList != null) {
            // Called whenever a playlist is present, whether or not the cover block below runs.
            PlayListNormaDetailFragment.onPlayListLoaded(fragment)
            // Nothing to refresh when the cover already is the first song
            if (loadedPlayList.cover == null || !(loadedSongs.isNotEmpty()) || loadedPlayList.cover != loadedSongs[0]) {
                // Example: with three songs whose first differs from the cover, songCount becomes
                // 3 and the cover becomes songs[0]. With an empty list, the count becomes 0 and
                // the default cover is used.
                loadedPlayList.songCount = loadedSongs.size
                if (loadedPlayList.songCount > 0) {
                    loadedPlayList.cover = loadedSongs[0]
                } else {
                    loadedPlayList.cover = PlayList.DEFAULT_COVER
                }
                val binding = fragment.binding
                binding!!.headerSecondary.text = loadedPlayList.name
                fragment.setToolbarTitle(loadedPlayList.name ?: "")
                fragment.headerView?.setData(loadedPlayList)
                fragment.getSongAdapter().setSource(fragment.playList)
                // The chain passes the playlist's newInstance() result and MixedUtils options for
                // this playlist, and delivers to a fragment-created target sized by coverSize.
                c_2.d(fragment.getContext()).e(fragment).h()
                    .Z(loadedPlayList.newInstance())
                    .Q_3(MixedUtils.optionsFor(loadedPlayList))
                    .T(
                        fragment.createCoverTarget(
                            fragment.coverSize.value
                        )
                    )
            }
        }
    }
}
