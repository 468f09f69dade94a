package typeface

import android.content.Context
import android.graphics.Typeface
import androidx.core.graphics.TypefaceCompat
import androidx.core.provider.FontsContractCompat

/** Makes typefaces from downloaded font files; [impl] is the one in use. */
object TypefaceHelper {
    @JvmField
    val impl = Impl()

    class Impl {
        @Suppress("RestrictedApi")
        fun createFromFontInfo(context: Context, fonts: Array<FontsContractCompat.FontInfo>, style: Int): Typeface? =
            TypefaceCompat.createFromFontInfo(context, null, fonts, style)
    }
}
