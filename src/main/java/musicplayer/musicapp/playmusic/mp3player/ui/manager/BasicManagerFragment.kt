/*
 * Provides a base screen for picking and managing a list of IndexModel items, with a toolbar,
 * search bar, select-all header and RecyclerView. Search text, header toggles and menu picks are
 * routed to abstract hooks that subclasses implement. Subclasses supply the adapter, menu
 * resource, hint, createFilter and applyFilter, and the adapter reports list changes back through
 * onItemsChanged. onCreateView must run before onViewReady because binding is created there, and
 * onDestroyView clears it, so later uses of binding!! would throw. showResult swaps the spinner,
 * empty view and list, and performGroupDelete collects songs for the adapter's mapped items off
 * the main thread and passes them to the delete flow.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.manager

import analytics.EventTracker as EventLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import app.model2.BaseLazyFragment
import bitmaps.ThemeUtils
import app.data.DeleteAndRecentHandler
import dev.android.player.framework.data.model.IndexModel
import dev.android.player.framework.data.model.Song
import dev.android.player.framework.utils.statics.PlayerActionStatics
import app.ui.empty.FastScrollHelper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.operators.observable.l_2
import java.util.function.Predicate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import music.library.AppGlobals
import app.ui.listeners.LayoutReadyListener
import app.ui.listeners.NoOpClickListener
import app.loading.LoadingDialogFragment
import app.media.MediaUtils
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.business.delete.DeleteSongCompat
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentBasicManagerBinding
import strings.StringDecoder
import utils.DrawableUtils
import ui.adapter.SectionedAdapter
import app.text.StringUtils

/**
 * Implements the adapter's ItemsChangedListener so the select-all header and the toolbar title
 * follow the list's contents.
 */
abstract class BasicManagerFragment<T : IndexModel> : BaseLazyFragment(),
    KeyedListAdapter.ItemsChangedListener<T> {
    var binding: FragmentBasicManagerBinding? = null
    /**
     * Stays true until the first showResult. The first result decides whether the search bar and
     * header appear at all, and every later result shows them.
     */
    private var firstLoad = true
    /**
     * Spinner shown in place of the list; it is created in onViewReady and hidden by showResult.
     */
    var progressView: FastScrollHelper? = null
    abstract val adapter: KeyedListAdapter<T>
    abstract val menuRes: Int
    abstract val hintText: String

    open val screenName: String
        get() = StringDecoder.decode("", "")
    protected var menu: Menu? = null
    /**
     * A null predicate means no filtering; onViewReady calls applyFilter(null) for the first load.
     */
    abstract fun createFilter(filterText: String): Predicate<T>?
    abstract fun applyFilter(filterPredicate: Predicate<T>?)
    abstract fun onPrimaryAction()
    abstract fun onSecondaryAction()
    /**
     * The empty open hooks are optional menu actions, while the abstract ones must be implemented
     * by every subclass.
     */
    open fun onTertiaryAction() {
    }
    abstract fun onQuaternaryAction()
    open fun onQuinaryAction() {
    }
    abstract fun onSenaryAction()
    abstract fun onSeptenaryAction()
    open fun onOctonaryAction() {
    }
    open fun onNonaryAction() {
    }

    companion object {
        // Blocks for at most 3 seconds, falling back to an empty list
        @JvmStatic
        fun fetchList(): List<Song> {
            // If the timeout fires, the empty fallback completes without emitting, so
            // blockingFirst returns the empty default.
            return AppGlobals.MusicLibraryHolder.instance.loadSongs(false).timeout(3L, l_2.a, Observable.empty())
                .blockingFirst(emptyList()) as List<Song>
        }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        try {
            // Throws if the fragment is detached. The catch below then skips only this styling,
            // and the list setup after the catch still runs.
            val context = this.context!!
            // Top padding of the search bar depends on the screen's aspect ratio
            val h = context.resources.displayMetrics.heightPixels * 1.0f / context.resources.displayMetrics.widthPixels
            // The checks go from tallest to widest, so exactly one branch runs. A 1080x2340 screen
            // gives h of about 2.17 and takes this branch, while 1080x1920 gives about 1.78 and
            // takes the next one.
            if (h >= 2f) {
                binding!!.searchContainer.setPaddingRelative(
                    binding!!.searchContainer.paddingStart,
                    MediaUtils.getFragmentDimenPx(R.dimen.padding_bottom_0_5, this),
                    binding!!.searchContainer.paddingEnd,
                    binding!!.searchContainer.paddingBottom
                )
            } else if (h >= 1.7777778f) {
                binding!!.searchContainer.setPaddingRelative(
                    binding!!.searchContainer.paddingStart,
                    MediaUtils.getFragmentDimenPx(R.dimen.large_sle_dimen, this),
                    binding!!.searchContainer.paddingEnd,
                    binding!!.searchContainer.paddingBottom
                )
            } else if (h >= 1.3333334f) {
                binding!!.searchContainer.setPaddingRelative(
                    binding!!.searchContainer.paddingStart,
                    MediaUtils.getFragmentDimenPx(R.dimen.column_tracks_size, this),
                    binding!!.searchContainer.paddingEnd,
                    binding!!.searchContainer.paddingBottom
                )
            } else {
                binding!!.searchContainer.setPaddingRelative(
                    binding!!.searchContainer.paddingStart,
                    MediaUtils.getFragmentDimenPx(R.dimen.column_albums_size, this),
                    binding!!.searchContainer.paddingEnd,
                    binding!!.searchContainer.paddingBottom
                )
            }
            this.context?.let { context ->
                val background = context.getDrawable(R.drawable.circle_foreground_small)
                val iconDrawable = context.getDrawable(R.drawable.ic_close_24dp)

                    // mutate gives this drawable its own state, so the tint does not carry over to
                    // other users of the same drawable resource.
                    val wrappedIcon = iconDrawable?.mutate()
                    wrappedIcon?.setTint(ThemeUtils.getDefaultThemeColor(context))
                binding!!.clearIcon.setImageDrawable(
                    DrawableUtils.mergeDrawables(
                        background, wrappedIcon
                    )
                )
            }
        }catch (e: Exception){
            e.printStackTrace()
        }



        val recyclerView = binding!!.recyclerView
        val progressView =
            FastScrollHelper(
                recyclerView.context
            ).apply { setOnClickListener(NoOpClickListener()) }
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(LayoutReadyListener(recyclerView,recyclerView,this))
        this.progressView = progressView
        // The list stays hidden behind the spinner until showResult sets the real visibility.
        recyclerView.visibility = View.INVISIBLE
        progressView.visibility = View.VISIBLE

        binding!!.searchView.setOnQueryChangedListener { text -> applyFilter(createFilter(text)) }
        binding!!.searchView.setHintText(hintText)
        // Runs once with no items, so the title shows a zero count and the options menu is off
        // before any data arrives.
        onItemsChanged(emptyList())
        // Checking the header runs the same hook as the selected menu item, and unchecking runs
        // the same hook as unselected.
        binding!!.selectedAllHeader.setOnCheckedListener { it: Boolean ->
            if (it) {
                onPrimaryAction()
            }
            else{
                onSecondaryAction()
            }
        }
        binding!!.recyclerView.adapter = this.adapter
        applyFilter(null)
    }

    /**
     * Final, so every subclass gets menuRes inflated and the menu stored in the field before its
     * own setupMenu runs.
     */
    final override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(menuRes, menu)
        this.menu = menu
        setupMenu(menu, inflater)
    }

    abstract fun setupMenu(menu: Menu, inflater: MenuInflater)

    fun showResult(result: List<T>) {
        val isEmpty = result.isEmpty()
        // An empty result shows the scrollView empty state in place of the list.
        binding!!.scrollView.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding!!.recyclerView.visibility = if (!isEmpty) View.VISIBLE else View.GONE
        binding!!.selectedAllHeader.setNothing(isEmpty)
        progressView?.visibility = View.GONE
        if (firstLoad) {
            binding!!.searchView.visibility = if (!isEmpty) View.VISIBLE else View.GONE
            binding!!.selectedAllHeader.visibility = if (!isEmpty) View.VISIBLE else View.GONE
        } else {
            binding!!.searchView.visibility = View.VISIBLE
            binding!!.selectedAllHeader.visibility = View.VISIBLE
        }
        val silentSelected = adapter.selectedItems
        // The header shows all-selected only when the selection is non-empty and contains every
        // item in the result. For example, 3 selected out of a 4-item result leaves it unchecked,
        // and an empty selection leaves it unchecked even for an empty result.
        binding!!.selectedAllHeader.setSelectedAll(
            !silentSelected.isEmpty() && silentSelected.toHashSet().containsAll(
                result
            )
        )
        firstLoad = false
    }

    override fun onItemsChanged(items: List<T>) {
        val silentSelected = adapter.selectedItems
        // The cast requires the adapter to also be a SectionedAdapter. The all-selected check uses
        // the adapter's full item list, while the title counts only the list passed in.
        val indexModels = (adapter as SectionedAdapter<T, *>).items
        val selectedAll = silentSelected.isNotEmpty() && silentSelected.toHashSet().containsAll(indexModels!!)
        binding!!.selectedAllHeader.setSelectedAll(selectedAll)
        binding!!.toolbar.title =
            StringUtils.getPluralString(context, R.plurals.song_total_s, items.size)
        if (items.isEmpty()) {
            // With no items the options menu is hidden and the list's bottom margin is reset to 0.
            // Reassigning layoutParams is what applies the margin change.
            setHasOptionsMenu(false)
            val recyclerView = binding!!.recyclerView
            val lp = recyclerView.layoutParams as ViewGroup.MarginLayoutParams
            lp.bottomMargin = 0
            recyclerView.layoutParams = lp
            binding!!.recyclerView.requestLayout()
        } else {
            setHasOptionsMenu(true)
            binding!!.recyclerView.requestLayout()
        }
    }

    /**
     * groupOf maps each item to its songs. It runs on the IO dispatcher while a loading dialog is
     * shown.
     */
    fun performGroupDelete(groupOf: suspend (List<T>) -> Map<T, List<Song>>) {
        // Launched in the view lifecycle scope, so the work is cancelled if the view is destroyed
        // before it finishes.
        viewLifecycleOwner.lifecycleScope.launch {
            // Exits before showing the dialog when the host is not an AppCompatActivity.
            val host = activity as? AppCompatActivity ?: return@launch
            val silent = adapter.mappedItems
            LoadingDialogFragment.showDefault(host)
            val groups = withContext(Dispatchers.IO) { groupOf(silent) }
            // Flattens all groups into one song list, so a song that belongs to two groups appears
            // twice.
            val containsAll = groups.values.flatMapTo(ArrayList()) { it }
            LoadingDialogFragment.dismiss()
            val requestId = mutableSetOf<String>()
            DeleteSongCompat.processDelete(
                host, containsAll, DeleteAndRecentHandler<T>(
                    requestId, groups, this@BasicManagerFragment
                )
            )
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding created here is the one that onViewReady and every other method reach
        // through binding!!.
        binding = FragmentBasicManagerBinding.inflate(inflater, container, false)
        (activity as? AppCompatActivity)?.setSupportActionBar(binding!!.toolbar)
        (activity as? AppCompatActivity)?.run {
            supportActionBar?.run {
                setDisplayHomeAsUpEnabled(true)
                // The action bar title is left empty, and onItemsChanged writes the count to the
                // toolbar title instead.
                title = ""
            }
        }
        // Moves the toolbar below the status bar by setting its top margin.
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.toolbar, ToolbarInsetsListener())
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any method that uses binding!! throws if it is called before the view is
        // recreated.
        binding = null
        (activity as? AppCompatActivity)?.setSupportActionBar(null)
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Most items log an event under screenName and then run one hook. recent_artists and
        // recent_albums both run onQuinaryAction, and recent_albums logs nothing. libray_edit also
        // sets a playlist value in PlayerActionStatics before onSenaryAction.
        when (item.itemId) {
            R.id.selected -> {
                EventLogger.logEvent(screenName, StringDecoder.decode("", ""))
                onPrimaryAction()
            }
            R.id.unselected -> {
                EventLogger.logEvent(screenName, StringDecoder.decode("", ""))
                onSecondaryAction()
            }
            R.id.selected_artist -> {
                EventLogger.logEvent(screenName, StringDecoder.decode("", ""))
                onTertiaryAction()
            }
            R.id.recent_files -> {
                EventLogger.logEvent(screenName, StringDecoder.decode("", ""))
                onQuaternaryAction()
            }
            R.id.recent_artists -> {
                EventLogger.logEvent(screenName, StringDecoder.decode("", ""))
                onQuinaryAction()
            }
            R.id.recent_albums -> {
                onQuinaryAction()
            }
            R.id.libray_edit -> {
                EventLogger.logEvent(
                    screenName,
                    StringDecoder.decode("", "")
                )
                PlayerActionStatics.setPlaylist(StringDecoder.decode("", ""))
                onSenaryAction()
            }
            R.id.restore_file -> {
                EventLogger.logEvent(screenName, StringDecoder.decode("", ""))
                onSeptenaryAction()
            }
            R.id.excluded -> {
                EventLogger.logEvent(screenName, StringDecoder.decode("", ""))
                onOctonaryAction()
            }
            R.id.artwork_thumb -> {
                EventLogger.logEvent(screenName, StringDecoder.decode("", ""))
                onNonaryAction()
            }
        }
        // Returns false for every item, so Android's normal menu handling carries on to the
        // activity and other fragments.
        return false
    }

    override fun onResume() {
        super.onResume()
        // Turns the menu back on at each resume, even after onItemsChanged turned it off for an
        // empty list.
        setHasOptionsMenu(true)
        EventLogger.logEvent(screenName, StringDecoder.decode("", ""))
    }
}
