package app.style

import android.graphics.Color

/** How the feedback reasons look: their text color checked and unchecked. */
class ReasonStyle(
    @JvmField var checkedTextColor: Int = Color.WHITE,
    @JvmField var uncheckedTextColor: Int = Color.parseColor("#99FFFFFF")
)
