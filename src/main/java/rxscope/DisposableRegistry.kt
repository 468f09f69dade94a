package rxscope

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.disposables.Disposable

/** Ties a subscription made in onCreate to its owner: it is disposed when the owner is destroyed. */
object DisposableRegistry {
    @JvmStatic
    fun registerInCreate(owner: LifecycleOwner, disposable: Disposable) {
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            disposable.dispose()
            return
        }
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.lifecycle.removeObserver(this)
                    disposable.dispose()
                }
            }
        })
    }

    /** The same as [registerInCreate]. */
    @JvmStatic
    fun register(owner: LifecycleOwner, disposable: Disposable) = registerInCreate(owner, disposable)
}
