/*
 * Acts both as a read-only property delegate for a content binding and as a lifecycle observer.
 * BindingBottomSheet.createContentView fills binding and lifecycle. getValue returns the binding,
 * or throws while none is set. onDestroy clears both and unregisters the holder, so reading the
 * property before onCreateView or after the view is destroyed throws IllegalStateException.
 */
package dev.android.player.app.business.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import strings.StringDecoder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * 内容区 ViewBinding 持有者，视图生命周期销毁时释放 binding
 */
internal class ContentBindingHolder<VB: ViewBinding>(val owner: BindingBottomSheet, val inflater: (LayoutInflater, ViewGroup?, Boolean) -> VB): ReadOnlyProperty<BindingBottomSheet, VB>, DefaultLifecycleObserver {
    
    var binding: VB? = null
    var lifecycle: Lifecycle? = null
    
    override fun getValue(thisRef: BindingBottomSheet, property: KProperty<*>): VB {
        return binding ?: throw IllegalStateException(StringDecoder.decode("", ""))
    }
    
    override fun onDestroy(owner: LifecycleOwner) {
        binding = null
        // Unregistering from the stored lifecycle stops further callbacks; the other lifecycle
        // methods here do nothing.
        lifecycle?.removeObserver(this)
        lifecycle = null
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

}
