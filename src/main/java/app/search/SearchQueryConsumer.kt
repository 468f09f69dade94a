/*
 * Consumer that logs an analytics event for each non-empty query. The value must be a non-null
 * String, or the cast throws.
 */
package app.search

import android.text.TextUtils
import app.functional.ValueConsumer
import app.typeface.SharedHelpers
import strings.StringDecoder

object SearchQueryConsumer : ValueConsumer<Any?> {
    override fun accept(
        value: Any?
    ) {
        val query = value as String
        if (!TextUtils.isEmpty(query)) {
            SharedHelpers.logEvent(
                StringDecoder.i("", ""),
                StringDecoder.i("", "")
            )
        }
    }
}
