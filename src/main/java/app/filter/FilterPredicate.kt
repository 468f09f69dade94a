/*
 * Tests one item against a captured value, with kind choosing the rule: kind 0 delegates to a
 * PlaylistNameMatcher, kind 1 compares locale language codes, kind 2 matches artist names against
 * a pattern built from text, and any other kind checks whether a song id is a key of a map. If
 * value or the argument does not fit the kind, the cast throws ClassCastException.
 */
package app.filter

import android.text.TextUtils
import app.language.LanguageOptions
import app.prefs.NumberFormatter
import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.data.model.Song
import java.util.Locale
import java.util.function.Predicate

class FilterPredicate(@JvmField val value: Any?, @JvmField val kind: Int) : Predicate<Any?> {
    override fun test(p1: Any?): Boolean =
        when (kind) {
            0 ->
                (value as PlaylistNameMatcher).invoke(p1) as Boolean
            1 -> {
                val locale = value as Locale
                TextUtils.equals((p1 as LanguageOptions.LocaleHolder).locale.language, locale.language)
            }
            2 -> {
                val text = value as String?
                val name = (p1 as Artist).name
                // Null or empty text lets every artist pass; otherwise find accepts a match
                // anywhere in the name.
                if (!TextUtils.isEmpty(text)) {
                    NumberFormatter.literalPattern(text!!).matcher(name).find()
                } else {
                    true
                }
            }
            else ->
                (value as Map<*, *>).containsKey((p1 as Song).id)
        }
}
