/*
 * Search screen for artists. On a non-empty query it builds a pattern and takes the artist stream
 * from AppGlobals. Each emission is sorted, filtered, passed through the further stream steps and
 * delivered to showResults. The subscription is registered with VallaVexHandler against this
 * fragment. showResults pushes the query, index key and items into the single lazily made adapter
 * and then refreshes the result state.
 */
package app.artist.list

import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import music.library.AppGlobals
import app.scheduler.util.AbstractSetOperations
import app.vallavex.VallaVexHandler
import app.prefs.NumberFormatter
import app.search.SearchFragmentBase
import app.typeface.SharedHelpers
import dev.android.player.framework.data.model.Artist
import io.reactivex.rxjava3.internal.operators.observable.g_2
import strings.StringDecoder.decode

class ArtistListFragment : SearchFragmentBase() {

    /**
     * Lazy, so createAdapter and showResults share one adapter instance.
     */
    val adapterLazy = lazy { ArtistAdapter() }

    companion object {
        const val defaultFlags: Int = 0
        init {
            decode("", "")
        }
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        return adapterLazy.value as ArtistAdapter
    }

    override fun onQueryChanged(query: String) {
        decode("", "")
        if (!TextUtils.isEmpty(query)) {
            val artistFragment = NumberFormatter.literalPattern(query)
            // Sorting runs before filtering, so matches keep the sorted order.
            val sortedList = AppGlobals.instance.observeArtists().map(ArtistSortFunction).map(ArtistFilterFunction(artistFragment))
            val allSorted = g_2(sortedList)
            decode("", "")
            val artistListFragment = allSorted.g(AbstractSetOperations(19))
            decode("", "")
            val callback = artistListFragment.m({ o ->
                val list = o as List<Artist>?
                showResults(query, list)
            }, fb.a_2.e)
            decode("", "")
            VallaVexHandler.register(this, callback)
            return
        }
        // An empty query shows null items and opens no stream.
        showResults(query, null)
    }

    fun showResults(query: String, list: List<Artist>?) {
        decode("", "")
        list.toString()
        val adapter = adapterLazy
        (adapter.value as ArtistAdapter).setQuery(query)
        (adapter.value as ArtistAdapter).indexKey = decode("", "")
        (adapter.value as ArtistAdapter).setItems(list)
        // Runs last, once the adapter holds the new items.
        updateResultState()
    }

    override fun onDetach() {
        super.onDetach()
        SharedHelpers.logEvent(decode("", ""), decode("", ""))
    }
}
