package app.typeface

import android.graphics.Typeface

data class HtmlBoldStyle(
    val bold: Boolean = true,
    val typeface: Typeface? = null,
    val boldColor: Int? = null,
    val textColor: Int? = null
) {
    /** The form the compiled callers use: the given values, then the mask of the arguments they left at their defaults. */
    constructor(typeface: Typeface?, boldColor: Int?, textColor: Int?, defaults: Int) :
        this(true, typeface, boldColor, textColor)

    /** Bold in [typeface], the colours left as they are. */
    constructor(typeface: Typeface?) : this(true, typeface)
}
