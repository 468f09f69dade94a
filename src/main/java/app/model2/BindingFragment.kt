/*
 * Adds view binding to the lazy-loading fragment. The binding is inflated in onCreateView and its
 * root becomes the fragment view; it is cleared again in onDestroyView. onSetup runs after
 * onCreate, and onViewBound runs after the base onViewCreated, which has already run onViewReady
 * and possibly onLazyLoad.
 */
package app.model2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BindingFragment<T : ViewBinding> : BaseLazyFragment() {

    var binding: T? = null

    open fun onViewBound() {}

    open fun onSetup() {}

    abstract fun inflateBinding(inflater: LayoutInflater): T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onSetup()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = inflateBinding(inflater)
        // The binding is inflated without the container, so the root's XML layout parameters are
        // not resolved against a parent.
        return binding!!.root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Because onLazyLoad may already have run inside super.onViewCreated, load code must not
        // depend on setup done in onViewBound.
        onViewBound()
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // The binding is null between onDestroyView and the next onCreateView, so callbacks that
        // arrive late must check it instead of using binding!!.
        binding = null
    }
}
