package app.typeface

import android.graphics.Typeface

data class HtmlBoldStyle(
    val bold: Boolean = true,
    val typeface: Typeface? = null,
    val boldColor: Int? = null,
    val textColor: Int? = null
)
