package app.scheduler.util

import analytics.EventTracker
import android.content.Context
import android.os.Bundle
import app.media.query2.CursorColumn
import app.media.query2.LongColumnBinder
import app.media.query2.StringColumnBinder

/**
 * A function chosen by [kind] (kind 19: a list copied into a new ArrayList, so that the screens
 * own the list they keep). Its companion builds the cursor columns of the MediaStore
 * projections: each reads its value from the cursor and hands it with the model to the setter.
 */
open class AbstractSetOperations(@JvmField val kind: Int) : io.reactivex.rxjava3.functions.Function<Any, Any>,
    io.reactivex.rxjava3.functions.Predicate<Any> {

    override fun apply(value: Any): Any = when (kind) {
        19 -> ArrayList(value as Collection<*>)
        else -> value
    }

    /** 19: the search screens take only query strings from the query stream. */
    override fun test(value: Any): Boolean = when (kind) {
        19 -> value is String
        else -> true
    }

    companion object {

    @JvmStatic
    fun <M> longColumn(name: String, setter: Function2<Any?, Any?, Any?>): CursorColumn<M> =
        CursorColumn(name, LongColumnBinder(name, setter))

    @JvmStatic
    fun <M> stringColumn(name: String, setter: Function2<Any?, Any?, Any?>): CursorColumn<M> =
        CursorColumn(name, StringColumnBinder(name, setter))

    /** Hands a paid ad impression's revenue (value, currency, ad unit) to the app's event log. */
    @JvmStatic
    fun reportRevenue(context: Context, bundle: Bundle) {
        EventTracker.logMessage(
            "ad revenue " + bundle.getDouble("value") + " " + bundle.getString("currency") +
                    " " + bundle.getString("adUnitId")
        )
    }
}
}
