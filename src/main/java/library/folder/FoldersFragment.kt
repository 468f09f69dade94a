/*
 * Shows the music library's folders in a list topped by a header that shows the folder count and
 * opens the sort dialog. Folder lists come from the library holder's folder stream: onLazyLoad
 * keeps a subscription open, and onRefresh takes a single snapshot; both hand the list to
 * dispatchResultCoroutine on the lifecycle scope. A sort choice is first saved, then
 * sortDirectories records it in sortStatus, reorders a copy of the adapter items and passes them
 * to applySortCoroutine. The binding and header exist only between onViewCreatedCompat and
 * onDestroyView, so code that uses binding!! must run in that window.
 */
package library.folder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.work.impl.model.y_2 as ModelStringAction
import androidx.work.impl.model.ModelStringCallback
import androidx.work.impl.model.M_2 as ModelStringListener
import app.AppContextHolder
import app.actions.StringTagAction
import app.backup.BackupEvents
import app.cache.CommonUtils as LifecycleHelper
import app.collections2.CollectionUtils3
import app.coroutines.CoroutineLauncher
import dimens.DimenUtils
import app.dispatch10.ComponentFactory2
import app.dispatch3.ClickHandler
import errors.DefaultErrorHandler
import app.fileutil.PrimaryLayoutListener
import app.fileutil.ShimmerPlaceholder
import app.functional.ValueConsumer
import app.vallavex.VallaVexHandler
import app.prefs.ViewUtils
import app.loading2.FeatureGate
import app.loading2.LoadingCardView
import app.model2.SwipeRefreshFragment
import app.pelnorix.ClickHandler as SortClickHandler
import app.rx.toSingleResult
import app.schedulers.AppSchedulers
import app.callback.ScrollPositionCallback as ScrollPositionListener
import app.scheduler.util.AbstractSetOperations
import app.sort.dialog.SortDialogFragment
import app.storage.CoroutineHelper
import app.storage.SongHandler
import app.threads.BackgroundDispatcher
import app.typeface.SharedHelpers
import app.ui.empty.EmptyViewBuilder
import app.utils.CommonUtils
import bitmaps.ThemeUtils
import dispatch.IoDispatcher
import dev.android.player.framework.data.model.Directory
import dev.android.player.framework.datastore.DataStoreHelper
import dev.android.player.framework.storage.sort.data.SortStatus
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.operators.observable.ObservableEmpty
import java.util.Collections
import java.util.concurrent.TimeUnit
import music.library.AppGlobals
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentCommonRecyclerviewBinding
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewShimmerLoadingBinding
import musicplayer.musicapp.playmusic.mp3player.ui.main.IndexFragment
import strings.StringDecoder

class FoldersFragment : SwipeRefreshFragment(),
    SortDialogFragment.OnSortSelectedListener {

    /**
     * The adapter is created on the first getAdapter call and belongs to the fragment, not the
     * view, so it and its items outlive onDestroyView.
     */
    val adapterLazy = lazy(ComponentFactory2(4)) as Lazy<DirectoryItem>

    var binding: FragmentCommonRecyclerviewBinding? = null
    /**
     * Null before the view is built and after onDestroyView, which is why every use goes through
     * ?.
     */
    var managerHeader: FolderHeaderView? = null
    /**
     * Holds the recycler, empty layout and loading card built in onViewCreatedCompat; onLazyLoad
     * stops its shimmer and onPause checks whether the empty view is showing.
     */
    internal var shimmerState: ShimmerPlaceholder.LoadingViews? = null
    /**
     * Stays null until the stored folder sort is read or a sort is applied, so showDirectories can
     * set a null indexKey before then.
     */
    var sortStatus: SortStatus? = null

    fun getAdapter(): DirectoryItem {
        return adapterLazy.value
    }

    /**
     * The adapter's indexKey is set before its items are replaced. The header count is the raw
     * list size, for example 12 folders gives setCount(12). App bar scrolling is turned on only
     * for a non-empty list, and an empty list logs an event only while the fragment is added.
     */
    fun showDirectories(folders: List<Directory>, smoothScroll: Boolean) {

        getAdapter().indexKey = sortStatus?.key
        getAdapter().setItems(folders)
        managerHeader?.setCount(folders.size)

        if (smoothScroll) {
            binding?.recyclerView?.scheduleLayoutAnimation()
        }

        endRefresh()
        (parentFragment?.parentFragment as? IndexFragment)?.setAppBarScrollEnabled(folders.isNotEmpty())

        if (folders.isEmpty() && isAdded) {
            SharedHelpers.logEvent(StringDecoder.decode("", ""),
                StringDecoder.decode("", ""))
        }
    }

    /**
     * Takes the first folder list from the stream. If nothing arrives within 3 seconds, the
     * timeout switches to an empty observable, and first then falls back to an empty list. The
     * result is handled on the main thread with smoothScroll true, and errors are dropped by
     * NoOpErrorConsumer.
     */
    override fun onRefresh() {
        // Waits briefly for the current folder list, falling back to an empty list
        val folders = AppGlobals.MusicLibraryHolder.instance
            .observeFolders()
            .timeout(3L, TimeUnit.SECONDS, Observable.empty())
            .first(Collections.emptyList())
        folders.toFlowable()
            .observeOn(AppSchedulers.getMainThreadScheduler())
            .toSingleResult("", "")
            .subscribe({
                // The cast is unchecked; the stream's element type is not checked here.
                val loaded = it as List<Directory>
                CoroutineLauncher.launch(LifecycleHelper.getLifecycleScope(this@FoldersFragment), { dispatchResultCoroutine(loaded, true) })
            }, NoOpErrorConsumer)
            .let {
                VallaVexHandler.register(this, it)
            }
    }

    /**
     * Runs on the background dispatcher. The new status is written under "All_Folder" with putSync
     * before any sorting, so the stored value is current even when nothing is sorted.
     */
    override fun onSortSelection(status: SortStatus) {

        CoroutineLauncher.launch(LifecycleHelper.getLifecycleScope(this@FoldersFragment), BackgroundDispatcher.instance) {

            DataStoreHelper.putSync(AppContextHolder.application, "All_Folder",
                SongHandler.sortStatusText(AppContextHolder.application, "context", status, DataStoreHelper))

            val folders = CollectionUtils3.copyToList(getAdapter().items)
            // An empty adapter has nothing to reorder, so a refresh is started instead; in this
            // branch sortStatus is not reassigned.
            if (folders.isEmpty()) {
                CoroutineLauncher.withContext(IoDispatcher.dispatcher) {
                    beginRefresh()
                }
            } else {
                sortDirectories(this@FoldersFragment, folders, status)
            }

            SharedHelpers.logEvent(StringDecoder.decode("", ""),
                StringDecoder.decode("", ""))
        }
    }

    /**
     * The shimmer is stopped before the gate check, so it stops even when the early return skips
     * loading. Otherwise every emission of the mapped stream goes to dispatchResultCoroutine with
     * smoothScroll false, and stream errors go to ErrorLogger.
     */
    override fun onLazyLoad() {

        shimmerState?.stopShimmer()

        if (FeatureGate.isEnabled()) return

        AppGlobals.MusicLibraryHolder.instance
            .observeFolders()
            .map(AbstractSetOperations(19))
            .subscribe({
                val folders = it as List<Directory>
                CoroutineLauncher.launch(LifecycleHelper.getLifecycleScope(this@FoldersFragment), { dispatchResultCoroutine(folders, false) })
            }, ErrorLogger)
            .let {
                VallaVexHandler.register(this, it)
            }
    }

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        binding = FragmentCommonRecyclerviewBinding.inflate(inflater, parent, false)
        // Non-null here because it was assigned on the line above.
        return binding!!.rootView
    }

    /**
     * The order of steps is: attach the adapter, build the loading and empty views, add the
     * header, then read the stored sort in the background. The sort button gets its listener only
     * after sortStatus has been read.
     */
    override fun onViewCreatedCompat(view: View, savedInstanceState: Bundle?) {

        binding!!.recyclerView.let { recycler ->

            recycler.setAdapter(getAdapter())

            // Loading placeholder and empty view shown over the list
            val context = view.context
            val loadingView = LoadingCardView(context, null)
            val shimmerBinding = ViewShimmerLoadingBinding.inflate(LayoutInflater.from(context), loadingView, true)
            shimmerBinding.recyclerView.setAdapter(LoadingCardView.LoadingCardAdapter())
            val actionTag = StringDecoder.decode("", "")
            val emptyBuilder = EmptyViewBuilder(recycler.context)
            val image = recycler.context.getDrawable(2131755155)
            // mutate() keeps the tint on this drawable instance instead of sharing it with other
            // users of the same resource.
            val tintedImage = recycler.context.getDrawable(2131755154)?.mutate()?.apply {
                setTint(ThemeUtils.getDefaultThemeColor(recycler.context))
            }
            emptyBuilder.setImage(ViewUtils.mergeDrawables(image, tintedImage))
            emptyBuilder.setMessageResId(2131952194)
            emptyBuilder.addButton(2131231199, 2131951866, DimenUtils.getDimensionSize(recycler.context, 2131165673), ModelStringAction(actionTag, 2))
            emptyBuilder.addButton(2131231200, 2131952081, null, ModelStringCallback(actionTag, 1))
            emptyBuilder.addButton(2131231202, 2131952577, null, StringTagAction(actionTag, 9))
            emptyBuilder.addButton(2131231204, 2131952536, null, ModelStringListener(actionTag, 1))
            val emptyLayout = emptyBuilder.rootView
            // Both the layout listener and bindEmptyState get the same recycler, empty layout and
            // loading card that shimmerState keeps.
            recycler.viewTreeObserver.addOnGlobalLayoutListener(PrimaryLayoutListener(recycler, recycler, emptyLayout, loadingView))
            ShimmerPlaceholder.bindEmptyState(recycler, emptyLayout, loadingView)
            shimmerState = ShimmerPlaceholder.LoadingViews(recycler, emptyLayout, loadingView)

            val header = FolderHeaderView(view.context)
            header.setOnManagerClickListener(ClickHandler(2, header, this@FoldersFragment))
            getAdapter().addHeader(header)
            managerHeader = header

            recycler.setScrollPositionListener(ScrollPositionListener(this@FoldersFragment))

            val lifecycleScope = LifecycleHelper.getLifecycleScope(this)
            CoroutineLauncher.launch(lifecycleScope, BackgroundDispatcher.instance) {

                sortStatus = CoroutineHelper.readFolderSortStatus()

                CoroutineLauncher.withContext(IoDispatcher.dispatcher) {
                    managerHeader?.setOnSortClickListener(SortClickHandler(this@FoldersFragment, 10))
                }
            }

            // After each backup result, the stored folder sort is read again, and the list is
            // re-sorted only if it differs from the current one. For example, if songCount
            // descending is current and a restore stores a different status, the adapter items are
            // re-sorted with the restored status. This uses the view lifecycle scope rather than
            // the fragment's scope.
            BackupEvents.getResultFlowable()
                .subscribe({
                    val lifecycleScope2 = LifecycleHelper.getLifecycleScope(viewLifecycleOwner)
                    CoroutineLauncher.launch(lifecycleScope2, BackgroundDispatcher.instance) {
                        val sortStatus = CoroutineHelper.readFolderSortStatus()
                        if (this@FoldersFragment.sortStatus != sortStatus) {
                            val folders = CollectionUtils3.copyToList(getAdapter().items)
                            sortDirectories(this@FoldersFragment, folders, sortStatus)
                        }
                    }
                }, DefaultErrorHandler.consumer)
                .let {
                    VallaVexHandler.register(this, it)
                }
        }
    }

    /**
     * Passing -1 asks whether the list can still scroll toward the top. True means it is not at
     * the top, so a pull should not start a refresh.
     */
    override fun canChildScrollUp(swipeRefresh: SwipeRefreshLayout): Boolean {
        return binding!!.recyclerView.canScrollVertically(-1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null

        // The adapter outlives the view, so the destroyed view's header is taken out of it here,
        // before the reference is cleared.
        getAdapter().removeExtraView(managerHeader)

        managerHeader = null
    }

    override fun onPause() {

        super.onPause()

        SharedHelpers.logMessage(StringDecoder.decode("", ""))

        // Logs an extra event only when the empty view is showing at pause time.
        shimmerState?.let {
            if (it.isEmptyVisible) {
                SharedHelpers.logEvent(StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""))
            }
        }
    }

    companion object {

        /**
         * Receives errors from the continuous subscription in onLazyLoad.
         */
        object ErrorLogger : ValueConsumer<Throwable> {
            override fun accept(value: Throwable) {
                SongHandler.logException("ZQ==", "FPMwFNqq", value)
            }
        }

        /**
         * Used by onRefresh, so a failed refresh neither logs nor shows anything.
         */
        object NoOpErrorConsumer : ValueConsumer<Throwable> {
            override fun accept(value: Throwable) {
                // Errors are ignored
            }
        }

        /**
         * sortStatus is set before the empty check, so even an empty list records the new choice.
         * The list is copied into an ArrayList and sorted with the chosen status first and
         * SortStatus("songCount", -1) second, and the sorted copy is then handed to
         * applySortCoroutine.
         */
        suspend fun sortDirectories(
            fragment: FoldersFragment,
            folders: List<Directory>,
            sortStatus: SortStatus
        ) {

            fragment.sortStatus = sortStatus
            if (folders.isEmpty()) {
                return
            }
            val sorted = ArrayList(folders)

            CommonUtils.sortByStatuses(sorted, Directory::class.java,
                sortStatus,
                SortStatus("songCount", -1))

            CoroutineLauncher.withContext(IoDispatcher.dispatcher) { fragment.applySortCoroutine(sorted) }
        }
    }
}
