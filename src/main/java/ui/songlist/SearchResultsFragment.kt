/*
 * Searches the music library for a query and shows the matches. A non-empty query becomes a
 * literal pattern, the library is filtered by it, and the result is sorted by SongSorter. The
 * sorted list then reaches showResults through a subscription registered with this fragment, and
 * an empty query skips the search. showResults passes the query and list to the lazily created
 * SongAdapter and then refreshes the result state.
 */
package ui.songlist

import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import app.scheduler.util.AbstractSetOperations
import app.dispatch4.FactorySupplier
import app.search.SearchFragmentBase
import album.FilterPredicate
import app.prefs.NumberFormatter
import app.typeface.SharedHelpers
import app.vallavex.VallaVexHandler
import app.functional.f_2
import app.functional.h
import dev.android.player.framework.data.model.Song
import dev.android.player.framework.storage.sort.data.SortStatus
import java.util.Objects
import music.library.AppGlobals
import strings.StringDecoder
import app.utils.CommonUtils

class SearchResultsFragment : SearchFragmentBase() {

    /**
     * Created on first access. createAdapter and showResults both cast the value to SongAdapter,
     * so they share this one instance.
     */
    private val songAdapter = lazy(FactorySupplier(1))

    override fun createAdapter(): RecyclerView.Adapter<*> {
        return this.songAdapter.value as SongAdapter
    }

    override fun onQueryChanged(query: String) {
        StringDecoder.decode("", "")
        // An empty query goes straight to showResults with a null list, so no search runs.
        if (!TextUtils.isEmpty(query)) {
            val literalPattern = NumberFormatter.literalPattern(query)
            val filteredSongs = AppGlobals.MusicLibraryHolder.library.filter(FilterPredicate(literalPattern, 1))
            val sortedSongs = filteredSongs.k(SongSorter)
            val observer = io.reactivex.rxjava3.internal.operators.observable.g_2(sortedSongs)
            StringDecoder.decode("", "")
            val workSchduled = observer.g(AbstractSetOperations(19))
            StringDecoder.decode("", "")
            // The callback receives the sorted list and shows it together with the query captured
            // for this call.
            val subscription = workSchduled.m(f_2<Any> { list ->
                this@SearchResultsFragment.showResults(query, list as MutableList<Song>?)

            }, fb.a_2.e)
            StringDecoder.decode("", "")
            VallaVexHandler.register(this@SearchResultsFragment, subscription)
            return
        }
        this.showResults(query, null)
    }

    fun showResults(query: String, list: List<Song>?) {
        StringDecoder.decode("", "")
        Objects.toString(list)
        val adapter = this.songAdapter.value as SongAdapter
        // The query is set before the items, so rows bound from the new list read this query for
        // highlighting.
        adapter.setQuery(query)
        val indexKey = StringDecoder.decode("", "")
        adapter.indexKey = indexKey
        adapter.setItems(list)
        this.updateResultState()
    }

    override fun onDestroy() {
        super.onDestroy()
        SharedHelpers.logEvent(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
        )
    }

    object SongSorter : h<Any, Any> {

        override fun apply(value: Any): Any {
            // Returns the same list instance it receives, after passing it to
            // CommonUtils.sortByStatuses with a fixed SortStatus.
            val value1 = value as List<Song>
            val sortStatus = SortStatus(StringDecoder.decode("", ""), 1)
            CommonUtils.sortByStatuses(value1, Song::class.java, sortStatus)
            return value1
        }
    }

    companion object {

        const val  defaultPosition = 0

        init {
            StringDecoder.decode("", "")
        }
    }

}
