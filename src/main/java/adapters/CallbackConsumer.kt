package adapters

import io.reactivex.rxjava3.functions.Consumer
import search.SearchCallbacks

/** Sees each lyrics file found by the search with edited song info; the subscriber shows it. */
class CallbackConsumer(@JvmField val callbacks: SearchCallbacks, @JvmField val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {}
}
