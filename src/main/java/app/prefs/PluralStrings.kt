package app.prefs

import android.content.Context

/** The plural text [pluralId] for [count], formatted as [ResourceHelper.getPluralString] does. */
fun Context.getPluralString(pluralId: Int, count: Int): String =
    ResourceHelper.getPluralString(this, pluralId, count)
