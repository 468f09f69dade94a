package app.faq

import android.content.Context

/** Debug switches of the FAQ screens; none is set in the shipped app. */
object TestUtils {
    /** Whether the battery answer should act as if the optimization were on. */
    fun debug(context: Context): Boolean? = false
}
