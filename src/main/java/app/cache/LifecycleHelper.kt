package app.cache

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner

/** The lifecycle scope of an owner, under the name the folder screens use. */
object LifecycleHelper {
    @JvmStatic
    fun getLifecycleScope(owner: LifecycleOwner): LifecycleCoroutineScope = app.cache.getLifecycleScope(owner)
}
