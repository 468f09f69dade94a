/*
 * Tests one item against a condition chosen by kind. Kind 0 hands the item to a
 * LatestDateAddedFilter; any other kind treats target as a search query and the item as an Album.
 */
package app.dispatch6

import android.text.TextUtils
import dev.android.player.framework.data.model.Album
import java.util.function.Predicate
import java.util.regex.Pattern
import kotlin.text.Regex
import strings.StringDecoder

class DispatchPredicate(val target: Any?, val kind: Int) : Predicate<Any?> {
    override fun test(t: Any?): Boolean {
        when (kind) {
            0 -> {
                target as LatestDateAddedFilter
                return target.invoke(t)
            }
            else -> {
                target as String
                val album = t as Album
                val query = target
                // An empty query lets every album through.
                if (!TextUtils.isEmpty(query)) {
                    // After matches of the decoded pattern are removed, the rest is compiled as a
                    // case-insensitive regular expression. Any metacharacters left keep their
                    // regex meaning, and an empty remainder matches any name.
                    val query2 = Regex(StringDecoder.decode("Kyo=", "UygJpNbo")).replace(query, "")
                    val pattern = Pattern.compile(query2, Pattern.CASE_INSENSITIVE)
                    val albumName = album.name
                    val matcher = pattern.matcher(albumName)
                    // find matches anywhere in the name, so the query "rock" accepts "Classic Rock
                    // Hits".
                    val matches1 = matcher.find()
                    if (matches1) {
                        return true
                    }
                    val artistName = album.artistName
                    val matcher2 = pattern.matcher(artistName)
                    val matches2 = matcher2.find()
                    if (matches2) {
                        return true
                    }
                    return false
                }
                return true
            }
        }
    }
}
