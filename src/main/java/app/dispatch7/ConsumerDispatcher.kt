/*
 * Routes loaded values or errors to the screen or object that needs them, choosing the branch from
 * the integer type fixed at construction and casting target to the class that branch expects.
 * accept covers the hidden-items, album-detail, artist-detail and playlist-manager screens, while
 * report hands a request result straight to its target. The cast in each branch only succeeds when
 * the type and target were paired to match.
 */
package app.dispatch7

import android.text.TextUtils
import android.view.View
import albums.AlbumDetailFragment
import app.dispatch5.ClientCallback
import app.functional.ValueConsumer
import app.hidden.ui.HiddenItemsFragment
import app.measurement.tasks.TaskListener
import playback.PlaybackManager
import ui.library.artist.ArtistDetailFragment
import app.util2.MixedUtils
import com.bumptech.glide.c_2
import com.google.android.gms.measurement.internal.zzpg
import dev.android.player.framework.data.model.Album
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.ui.manager.playlist.PlayListManagerFragmentV2

class ConsumerDispatcher(
    val target: Any,
    val type: Int
) : ClientCallback, ValueConsumer<Any?>, TaskListener {

    constructor() : this(ArrayList<Any>(), 4)

    constructor(manager: PlaybackManager) : this(manager, 7)

    /**
     * Types 1, 3, 5 and 6 have their own branches; every other type reaches the else branch, which
     * needs v to be a Throwable and target a PlayListManagerFragmentV2.
     */
    override fun accept(v: Any?) {
        when (type) {
            1 -> {
                // Nothing to handle for this event
            }
            3 -> {
                val binding = (target as HiddenItemsFragment).binding
                // If the view is not bound yet or has no loading view, nothing is hidden.
                if (binding != null && binding.loadingView != null) {
                    binding.loadingView.visibility = View.GONE
                }
            }
            0x5 -> {
                val album = v as Album

                val f = target as AlbumDetailFragment

                // The grid view may be null, but sortHelper and the title are still updated.
                if (f.albumGridView != null) {
                    f.albumGridView!!.setFromSource(album)
                }

                f.sortHelper.setSource(album)

                val title = album.name
                f.setToolbarTitle(title)

                val subTitle = album.artistName
                f.binding!!.headerSecondary.text = subTitle
                // A null or empty artist name hides the secondary header line, so no blank row is
                // shown; any non-empty name makes it visible.
                f.binding!!.headerSecondary.visibility =
                    if (TextUtils.isEmpty(subTitle)) View.GONE else View.VISIBLE

                // Starts loading the album art through the image request chain, passing bg_player
                // along and handing the result to a target built from shadow_cover.
                c_2.d(f.context)
                    .e(f).h()
                    .Z(album)
                    .Q_3(MixedUtils.optionsFor(album))
                    .n(R.drawable.bg_player)
                    .T(f.createCoverTarget(R.drawable.shadow_cover))
            }
            0x6 -> {
                @Suppress("UNCHECKED_CAST") val bioAlbums = v as List<Album>
                val header = (target as ArtistDetailFragment).headerAdapter
                // When the header adapter is null, the albums are dropped.
                header?.setData(bioAlbums)
            }
            else -> {
                val error = v as Throwable
                (target as PlayListManagerFragmentV2).handleError(error)
            }
        }
    }

    /**
     * All five arguments pass through unchanged; nothing here checks or changes them.
     */
    override fun report(name: String?, status: Int, error: Throwable?, response: ByteArray?, headers: Map<String?, String?>?) {
        (target as zzpg).B(name, status, error, response, headers)
    }
}
