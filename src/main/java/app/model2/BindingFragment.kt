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

    override fun Y(savedInstanceState: Bundle?) {
        super.Y(savedInstanceState)
        onSetup()
    }


    override fun a0(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.a0(inflater, container, savedInstanceState)
        binding = inflateBinding(inflater)
        return binding!!.root
    }

    final override fun n0(view: View, savedInstanceState: Bundle?) {
        super.n0(view, savedInstanceState)
        onViewBound()
    }

    final override fun d0() {
        super.d0()
        binding = null
    }
}
