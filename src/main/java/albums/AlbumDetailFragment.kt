/*
 * Shows the songs of one album in a list with a header view and an empty-state placeholder, and
 * lets the user re-sort them. onViewReady builds the header, attaches the shared sortHelper
 * adapter and starts two subscriptions: one loads the song list and one observes the album by
 * albumId. A sort choice is stored in sortStatus, persisted on the IO dispatcher and followed by a
 * fresh query. onDestroyView detaches the header and releases it.
 */
package albums

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.AppContextHolder
import app.analytics.logEvent
import app.analytics.logMessage
import app.bootstrap.GenericWrapper
import app.rx.RxHelper
import app.dispatch10.SongsHeaderView
import app.dispatch4.DispatchCallable as CallableTask2
import app.dispatch7.ConsumerDispatcher
import app.fileutil.ShimmerPlaceholder
import app.flags.LazyProviderFactory
import app.scheduler.util.AbstractSetOperations
import app.vallavex.VallaVexHandler
import app.lyrics.ActionHandler
import app.prefs.ViewUtils
import app.schedulers.AppSchedulers
import app.sort.dialog.SortDialogFragment
import app.songs.SongAdAdapter
import app.storage.collectAppColorPalette
import app.storage.SongHandler.Companion.sortStatusText
import strings.StringDecoder.decodeString
import app.ui.special.BaseDetailFragment
import bitmaps.getDefaultThemeColor
import com.google.android.play.core.appupdate.d_2
import dev.android.player.framework.datastore.DataStoreHelper
import dev.android.player.framework.storage.sort.data.SortStatus
import io.reactivex.rxjava3.internal.operators.flowable.m_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import music.library.MusicLibraryHolder
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.advertise.full.PrefAdPolicy
import musicplayer.playmusic.audioplayer.base.databinding.ViewCommonEmptyBuilderBinding
import unnamed.DispatchingSupplier
import unnamed.DispatchingCallable

class AlbumDetailFragment : BaseDetailFragment(), SortDialogFragment.OnSortSelectedListener {
    companion object {
        val tag = decodeString("", "")
    }

    /**
     * Computed on first read of albumId, which happens in onViewReady when the album is observed.
     */
    private val albumIdHolder = lazy(
        DispatchingSupplier(
            this, 5
        )
    ) as Lazy<Long>

    val albumId: Long by albumIdHolder

    private val sortHelperHolder = lazy(
        LazyProviderFactory(
            4
        )
    ) as Lazy<SongAdAdapter>
    /**
     * Exists only between onViewReady and onDestroyView; the null checks elsewhere cover the time
     * outside that window.
     */
    internal var albumGridView: SongsHeaderView? = null


    internal val sortHelper: SongAdAdapter by sortHelperHolder

    /**
     * Stays null until a sort is chosen or SongsLoadedCoroutine loads the saved one; after that
     * the stored value is reused instead of being read again.
     */
    internal var sortStatus: SortStatus? = null

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        albumGridView = SongsHeaderView(view.context).apply {
            setPadding(0, d_2.r(6), 0, 0)
        }


        lifecycleScope.launch {
            // Recolours the adapter's header each time the palette flow emits, for as long as the
            // lifecycle scope is active.
            collectAppColorPalette {
                sortHelper.updateHeaderColor(context)
            }
        }


        // The header is added before the adapter is attached, so the first layout already includes
        // it.
        sortHelper
            .addHeader(albumGridView)

        setRecyclerAdapter(sortHelper)

        val placeholder = view.context
            .getDrawable(R.drawable.ic_cross_album_stroke)
        // mutate() separates this drawable's state from other drawables loaded from the same
        // resource, so the theme tint does not spread to them.
        val shapeDrawable = view.context.getDrawable(R.drawable.ic_shape_circle)?.mutate()?.apply {
            setTint(view.context.getDefaultThemeColor())
        }
        val context = view.context
        val binding = ViewCommonEmptyBuilderBinding
            .inflate(LayoutInflater.from(context))
        binding.icon.visibility = View.VISIBLE
        binding.icon.setImageDrawable(
            ViewUtils.mergeDrawables(
                placeholder, shapeDrawable
            )
        )
        binding.message.text = context.getString(R.string.song_placeholder_album_songs)

        ShimmerPlaceholder.attachListOverlay(recyclerView, binding.root)

        // Runs the songs query on the io scheduler, and the subscription is registered with this
        // fragment.
        VallaVexHandler.register(
            this, RxHelper.wrap(
                m_2(CallableTask2(this, 4)).k(AppSchedulers.io()), "", ""
            )
                .g(
                    ConsumerDispatcher(
                        this, 5
                    ), ErrorLogConsumerA.INSTANCE
                )
        )

        // Observes the album by albumId, which forces the lazy ID on first use.
        VallaVexHandler.register(this, MusicLibraryHolder.repository.observeAlbum(albumId)
            .g(
                AbstractSetOperations(
                    19
                )
            )
            .m(
                ActionHandler(this, 4),
                ErrorLogConsumerB.INSTANCE
            ))
        // Runs PrefAdPolicy's showAdOnHome with this fragment as the receiver.
        with(PrefAdPolicy) { this@AlbumDetailFragment.showAdOnHome() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes and clears the header so the adapter, which lives as long as the fragment, keeps
        // no reference to a view that has been destroyed.
        sortHelper.unbindActivity(activity)
        sortHelper.removeExtraView(albumGridView)
        albumGridView = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_sort_order -> {
                logEvent(
                    decodeString("", ""),
                    decodeString("", "")
                )
                // Returning false leaves the menu item unconsumed, so other handlers still receive
                // it.
                false
            }
            else -> false
        }
    }


    override fun onSortSelection(status: SortStatus) {
        lifecycleScope.launch {
            logEvent(
                decodeString("", ""),
                decodeString("", "")
            )
            // Set before the write so the reload below uses the new status without reading storage
            // again.
            this@AlbumDetailFragment.sortStatus = status
            withContext(Dispatchers.IO) {
                val application = AppContextHolder.application
                // Written synchronously but inside the IO context, so the main thread never blocks
                // on storage.
                DataStoreHelper.putSync(
                    application,
                    "Album_Song",
                    sortStatusText(application, "context", status, DataStoreHelper)
                )
            }
            // Queries the songs again on the io scheduler so the list reflects the new order.
            VallaVexHandler.register(
                this@AlbumDetailFragment,
                RxHelper.wrap(
                    m_2(DispatchingCallable(this@AlbumDetailFragment, 3)).k(AppSchedulers.io()), "", ""
                ).g(
                    GenericWrapper(this@AlbumDetailFragment, 3), ErrorLogConsumerC.INSTANCE
                )
            )
        }
    }

    override fun onResume() {
        super.onResume()
        logMessage(decodeString("", ""))
    }

    object Sorting {
        /** Hands the sort dialog's choice to [fragment]. */
        class SortStatusListener(private val fragment: AlbumDetailFragment) : SortDialogFragment.OnSortSelectedListener {
            override fun onSortSelection(sortStatus: SortStatus) = fragment.onSortSelection(sortStatus)
        }
    }
}
