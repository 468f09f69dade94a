package app.typeface

import android.content.Context
import android.graphics.Typeface

import java.util.concurrent.ConcurrentHashMap

object TypefaceCache {
    val typefaceCache = ConcurrentHashMap<String, Typeface>()

    object TypefaceLookup {
        // This only reads the cache. It returns null for a name never added, and context is not
        // used.
        fun getCachedTypeface(context: Context, name: String): Typeface? {
            return typefaceCache[name]
        }
    }
}
