package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.model2.BaseLazyFragment

/**
 * A lazily loading fragment whose subclass builds its view in [createContentView] and loads its
 * list in [onLoadData] once the view is ready; the subclass calls [waitForLoad] when the data has arrived.
 */
abstract class LazyLoadFragment : BaseLazyFragment() {

    abstract fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View

    open fun onLoadData() {
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createContentView(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isLoading = true
        onLoadData()
    }

    /** Ends the loading state that [onLoadData] began. */
    fun waitForLoad() {
        isLoading = false
    }
}
