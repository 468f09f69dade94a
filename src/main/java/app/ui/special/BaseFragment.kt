package app.ui.special

import android.os.Bundle
import android.view.View
import app.model2.BaseLazyFragment

/** Base of the library's detail and browse fragments: [onViewCreatedCompat] runs once the view is ready. */
abstract class BaseFragment : BaseLazyFragment() {

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        onViewCreatedCompat(view, savedInstanceState)
    }

    open fun onViewCreatedCompat(view: View, bundle: Bundle?) {
    }
}
