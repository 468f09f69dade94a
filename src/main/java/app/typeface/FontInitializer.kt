package app.typeface

import android.graphics.Typeface

/** Makes the typeface that its kind names: 0 the regular one, else the bold one. */
class FontInitializer(@JvmField val kind: Int) : () -> Typeface {
    override fun invoke(): Typeface = when (kind) {
        0 -> Typeface.create("sans-serif", Typeface.NORMAL)
        else -> Typeface.create("sans-serif", Typeface.BOLD)
    }
}
