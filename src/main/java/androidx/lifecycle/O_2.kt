package androidx.lifecycle

import java.io.Closeable

/**
 * The minified view model base of the app's lifecycle copy: [a] holds its tags (the coroutine
 * scope among them) and [c] sets a tag once; closeable tags are closed when the model is cleared.
 */
abstract class O_2 : ViewModel() {
    @JvmField
    val a: MutableMap<String, Any?> = HashMap()

    /** Stores [value] under [key] unless a value is there already; answers the stored value. */
    fun c(value: Any?, key: String): Any? {
        synchronized(a) {
            val previous = a[key]
            if (previous == null) {
                a[key] = value
            }
            return previous ?: value
        }
    }

    override fun onCleared() {
        synchronized(a) {
            for (value in a.values) {
                (value as? Closeable)?.close()
            }
        }
        super.onCleared()
    }
}
