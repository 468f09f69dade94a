/*
 * Holds one lazily created object, supplied through d_2.b from LazyProvider(10), and exposes it as
 * a PreferenceBooleanLiveData through getInstance and getStore.
 */
package app.fileutil

import app.callbacks2.LazyProvider
import app.delegate.MultiModeHolder
import app.core.d_2
import strings.StringDecoder

internal object LibraryHolder {
    private val lazyInstance by d_2.b(LazyProvider(10))

    val cache = StringDecoder(24)
    val store: MultiModeHolder = MultiModeHolder(StringDecoder.i("", ""))

    @JvmStatic
    fun getInstance(): PreferenceBooleanLiveData {
        // The Kotlin as-cast throws ClassCastException if the lazy value is of any other type.
        return lazyInstance as PreferenceBooleanLiveData
    }

    /** The same mark as [getInstance], as the now-playing toolbar reads it. */
    fun getStore(): PreferenceBooleanLiveData = getInstance()
}
