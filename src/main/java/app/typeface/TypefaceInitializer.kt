package app.typeface

import android.content.Context
import app.AppContextHolder
import app.prefs2.CachedPreferences

/** Makes the value that its kind names: 0 the regular typeface, 1 the battery dialog's preferences. */
class TypefaceInitializer(@JvmField val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> FontInitializer(0).invoke()
        else -> CachedPreferences(
            AppContextHolder.context.getSharedPreferences("battery_optimization", Context.MODE_PRIVATE)
        )
    }
}
