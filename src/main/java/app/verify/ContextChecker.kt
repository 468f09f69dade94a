package app.verify

import android.content.Context

/** The null check on the item view's context before the certificate check reads it. */
object ContextChecker {
    fun check(context: Context?) {
        requireNotNull(context)
    }
}
