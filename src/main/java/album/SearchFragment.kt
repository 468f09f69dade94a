/*
 * Filters the album library by a search query and shows the matches in one lazily created
 * AlbumAdapter. onQueryChanged builds a pattern from a non-empty query and maps each emission of
 * the album stream through PatternFilter, then AlbumSorter, then AbstractSetOperations(19), before
 * handing the result to showResults. An empty query skips the stream and calls showResults with
 * null.
 */
package album

import android.content.Intent
import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import app.functional.Transformer
import app.functional.ValueConsumer
import app.vallavex.VallaVexHandler
import app.scheduler.util.AbstractSetOperations
import app.prefs.NumberFormatter
import app.search.SearchFragmentBase
import app.utils.CommonUtils
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.storage.sort.data.SortStatus
import analytics.EventTracker as EventLogger
import io.reactivex.rxjava3.internal.operators.observable.g_2
import java.util.Objects
import java.util.regex.Pattern
import java.util.stream.Collectors
import music.library.AppGlobals
import musicplayer.musicapp.playmusic.mp3player.ui.search.SearchActivity
import errors.DefaultErrorHandler
import sorting.sortByStatuses
import strings.StringDecoder

class SearchFragment : SearchFragmentBase() {
    /**
     * Created on first access by either createAdapter or showResults, so both work on the same
     * adapter instance.
     */
    val adapterLazy = lazy { AlbumAdapter() }
    override fun createAdapter(): RecyclerView.Adapter<*> = adapterLazy.value

    override fun onQueryChanged(query: String) {
        if (!TextUtils.isEmpty(query)) {
            // Every non-empty query starts a new subscription, so matches are recomputed for each
            // album list the stream emits.
            val literal = NumberFormatter.literalPattern(query)
            val disposable = g_2(
                AppGlobals.instance.observeAlbums().map(PatternFilter(literal))
                    .map(AlbumSorter.instance)
            )
                .map(AbstractSetOperations(19))
                .subscribe(object : ValueConsumer<Any> {
                    override fun accept(filteredAlbums: Any) {
                        // The last map stage must emit a List<Album>, because the value is cast
                        // unchecked before display.
                        showResults(query, filteredAlbums as List<Album>)
                    }
                }, DefaultErrorHandler.onError)
            // Dispose the subscription together with this fragment
            VallaVexHandler.register(this, disposable)
        } else showResults(query, null)
    }

    fun showResults(query: String?, newData: List<Album>?) {
        Objects.toString(newData)
        with(adapterLazy) {
            // A null query reaches the adapter as the empty string.
            value.setQuery(query ?: "")
            value.indexKey = StringDecoder.decode("", "")
            value.setItems(newData)
            // Runs after setItems so the state reflects the items just set.
            updateResultState()
        }
    }

    override fun onDetach() {
        super.onDetach()
        EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }

    /** Shows the search screen's tab [index] (the "more" links of the category headers). */
    fun selectCategory(index: Int) {
        (activity as? SearchActivity)?.binding?.viewPager?.currentItem = index
    }

    /** Opens the search screen on tab [index]. */
    fun startSearchActivity(index: Int) {
        val intent = Intent(requireContext(), SearchActivity::class.java)
        intent.putExtra(SearchActivity.EXTRA_TAB_INDEX, index)
        startActivity(intent)
    }

    companion object {
        const val initialPage = 0

        /** The adapters' mode when nothing else is asked for. */
        const val defaultMode = 0
    }

    class AlbumSorter : Transformer<Any?, Any> {
        override fun apply(unsortedArrayOfAlbums: Any?): Any {
            // A null input throws NullPointerException here, while null entries inside the list
            // are allowed through.
            val albums = (unsortedArrayOfAlbums as List<Album?>?)!!
            // Sorts the list in place
            albums.sortByStatuses(
                Album::class.java,
                SortStatus(StringDecoder.decode("", ""), 1)
            )
            // Returns the same list object it was given rather than a copy.
            return albums
        }

        companion object {
            @JvmField
            val instance = AlbumSorter()
        }
    }

    /**
     * Keeps albums whose title contains a match anywhere, since find() is used: pattern "hit"
     * keeps "Greatest hits", whereas matches() would need the whole title.
     */
    class PatternFilter(private val pattern: Pattern?) : Transformer<Any, List<Album?>> {
        override fun apply(albums: Any): List<Album?> {
            // Collects into a new list and leaves the input untouched; with an empty input the
            // lambda never runs, so even a null pattern yields an empty list.
            return (albums as List<Album?>).stream().filter { album: Album? ->
                pattern!!.matcher(
                    album!!.title
                )
                    .find()
            }.collect(Collectors.toList())
        }
    }
}
