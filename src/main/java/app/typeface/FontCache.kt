/*
 * Holds two lazily created fonts and a callback that stores each loaded typeface in the shared
 * TypefaceCache under its font name; load failures are ignored.
 */
package app.typeface

import android.graphics.Typeface
import app.bootstrap.MusicComponentFactory
import c0.k

object FontCache {
    val regularFont by lazy(FontInitializer(0))
    val boldFont by lazy(MusicComponentFactory(1))

    class FontLoadCallback(val fontName: String) : k.c_2() {
        override fun a(reason: Int) {
        }

        override fun b(typeface: Typeface) {
            typeface.toString()
            TypefaceCache.typefaceCache[fontName] = typeface // 将加载的字体缓存到全局缓存中
        }
    }
}
