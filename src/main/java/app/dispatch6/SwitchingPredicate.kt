/*
 * Adapts three checks to Java's Predicate. Kind 0 delegates to a SwitchingFunction1 and casts its
 * result to Boolean, kind 1 searches a Song title with a ready Pattern, and other kinds match a
 * Directory name against a query.
 */
package app.dispatch6

import android.text.TextUtils
import app.prefs.SearchPatterns
import dev.android.player.framework.data.model.Directory
import dev.android.player.framework.data.model.Song
import java.util.function.Predicate
import java.util.regex.Pattern

/** Predicate that runs one of several checks, selected by [kind]. */
class SwitchingPredicate(private val target: Any, private val kind: Int) : Predicate<Any?> {

    override fun test(value: Any?): Boolean = when(kind) {
        0 -> (target as SwitchingFunction1).invoke(value) as Boolean
        // find rather than matches is used, so the pattern may hit anywhere in the title.
        1 -> (target as Pattern).matcher(
                (value as Song).title).find()
        // an empty query matches every directory
        else -> (target as String).let { query -> (value as Directory).run {
            if (TextUtils.isEmpty(query)) true
                else SearchPatterns.buildPattern(query).matcher(name).find()
        } }
    }
}
