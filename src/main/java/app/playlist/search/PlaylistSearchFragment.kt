/*
 * Runs the playlist search screen: each change of query either clears the results or subscribes to
 * the repository's playlist stream filtered by that query. Filtering goes through
 * `PlaylistFilter`, which applies `LambdaDispatcher` kind 0 to each playlist and keeps those whose
 * shown title matches the query pattern. Each emitted result list is handed to the lazily built
 * adapter together with the query, and the result state is then refreshed. Every subscription is
 * registered with `VallaVexHandler` along with the fragment.
 */
package app.playlist.search

import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import music.library.MusicRepository
import app.functional.Transformer
import app.functional.ValueConsumer
import rx.CommonTransformer as IndexedLambda
import app.vallavex.VallaVexHandler
import app.predicate.FunctionPredicate
import errors.DefaultErrorHandler
import app.search.SearchFragmentBase
import app.prefs.NumberFormatter as PatternHelper
import app.typeface.SharedHelpers
import dev.android.player.framework.data.model.PlayList
import io.reactivex.rxjava3.internal.operators.observable.g_2
import strings.StringDecoder
import java.util.regex.Pattern
import java.util.stream.Collectors

class PlaylistSearchFragment : SearchFragmentBase() {

    /**
     * It is built lazily once, so `createAdapter` and the query callbacks work on the same
     * instance.
     */
    private val adapter2 by lazy { PlaylistSearchAdapter() }

    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun createAdapter(): RecyclerView.Adapter<*> = adapter2


    override fun onQueryChanged(query: String) {
        // An empty query stores the query, clears the items and refreshes the state without
        // subscribing to anything.
        if (TextUtils.isEmpty(query)) {
            adapter2.setQuery(query)
            adapter2.setItems(null)
            updateResultState()
            return
        }

        // The pattern is built once per query and reused by the filter on every list the stream
        // emits.
        val queryPattern = PatternHelper.literalPattern(query)

        val filtered = MusicRepository.instance.observePlaylists(true, false)
            .map(PlaylistFilter(queryPattern, this))
        val observable = g_2(filtered)
        val disposable = observable.g(IndexedLambda(19))
            .m(
                ValueConsumer<List<PlayList>> { playlists ->
                    val adapter = adapter2

                    // The query is set before the items so that holders bound for these items
                    // highlight with this query.
                    adapter.setQuery(query)
                    adapter.setItems(playlists)
                    updateResultState()
                },
                DefaultErrorHandler.consumer
            )
        // The subscription is registered together with this fragment rather than kept in a field
        // here.
        VallaVexHandler.register(this, disposable)
    }

    override fun onResume() {
        super.onResume()
        SharedHelpers.logEvent(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
        )
    }

    class PlaylistFilter(
        private val pattern: Pattern,
        private val fragment: PlaylistSearchFragment
    ) : Transformer<List<PlayList>, List<PlayList>> {

        /**
         * The playlists are streamed through a predicate that wraps `LambdaDispatcher` kind 0 with
         * this pattern and fragment. The matches are collected into a new list in their original
         * order.
         */
        override fun apply(playlists: List<PlayList>): List<PlayList> {
            return playlists.stream()
                .filter(
                    FunctionPredicate(LambdaDispatcher(0, pattern, fragment), 1)
                )
                .collect(
                    Collectors.toList()
                )
        }
    }
}
