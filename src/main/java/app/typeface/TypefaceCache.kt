package app.typeface

import android.content.Context
import android.graphics.Typeface

import java.util.concurrent.ConcurrentHashMap

object TypefaceCache {
    @JvmField
    val typefaceCache = ConcurrentHashMap<String, Typeface>()

    /** The cache itself, for callers that reach it as `TypefaceCache.instance`. */
    val instance: TypefaceCache get() = this

    fun getCachedTypeface(context: Context, name: String): Typeface? =
        TypefaceLookup.getCachedTypeface(context, name)

    /** The cached typeface [name], else the default one. */
    fun getTypeface(context: Context, name: String): Typeface =
        typefaceCache[name] ?: Typeface.DEFAULT

    object TypefaceLookup {
        // This only reads the cache. It returns null for a name never added, and context is not
        // used.
        @JvmStatic
        fun getCachedTypeface(context: Context, name: String): Typeface? {
            return typefaceCache[name]
        }
    }
}
