/*
 * Holds a view binding of type VB in _binding and acts as a lifecycle observer. Every callback
 * except onDestroy does nothing. onDestroy clears the binding, unregisters this observer from the
 * stored lifecycle, and then drops that lifecycle reference.
 */
package dev.android.player.framework.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.delegate.PropertyGetter
import app.dispatch8.ProviderThunk
import app.reflect.ValueDescriptor
import app.ui.clicks.ValueSupplier
import androidx.viewbinding.ViewBinding

class ViewBindingProperty<VB: ViewBinding> (
    @JvmField val bindingFactory: ProviderThunk,
    @JvmField val bindingCallback: ValueSupplier
) : PropertyGetter<Any?, Any>, DefaultLifecycleObserver {

    @JvmField
    var _binding: VB? = null

    override fun getValue(
        thisRef: Any?,
        property: ValueDescriptor<*>
    ): Any {
        throw NullPointerException()
    }

    /**
     * Lifecycle that onDestroy unregisters from. It is nulled right after removeObserver, so a
     * later onDestroy call skips removal through the safe call.
     */
    @JvmField
    var lifecycle: Lifecycle? = null

    override fun onCreate(owner: LifecycleOwner) = Unit

    override fun onStart(owner: LifecycleOwner) = Unit

    override fun onResume(owner: LifecycleOwner) = Unit

    override fun onPause(owner: LifecycleOwner) = Unit

    // Releases the binding and stops observing the lifecycle once it is destroyed
    override fun onDestroy(owner: LifecycleOwner) {
        _binding = null
        lifecycle?.removeObserver(this)
        lifecycle = null
    }

    override fun onStop(owner: LifecycleOwner) = Unit
}
