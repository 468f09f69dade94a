package disposables

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.disposables.Disposable

/** Ties a subscription to a fragment: it is disposed when the fragment's view (or the fragment, before it has one) is destroyed. */
object FragmentDisposables {

    @JvmStatic
    fun add(fragment: Fragment, disposable: Disposable) {
        val owner: LifecycleOwner = fragment.viewLifecycleOwnerLiveData.value ?: fragment
        val lifecycle = owner.lifecycle
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            disposable.dispose()
            return
        }
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
                disposable.dispose()
            }
        })
    }
}
