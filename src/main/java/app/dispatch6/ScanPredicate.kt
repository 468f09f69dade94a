/*
 * Adapts several function objects and a title/artist search to java.util.function.Predicate: modes
 * 0 to 3 call the owner and cast its result to Boolean, while other modes treat the owner as
 * search text.
 */
package app.dispatch6

import android.text.TextUtils
import app.playlist.search.LambdaDispatcher
import app.themeselect.DispatchFunction
import dev.android.player.framework.data.model.Song
import java.util.function.Predicate
import java.util.regex.Pattern
import strings.StringDecoder

class ScanPredicate(private val owner: Any, private val mode: Int) : Predicate<Any?> {

    override fun test(value: Any?): Boolean {
        return when (mode) {
            0 -> {
                val lambda = owner as ScanFunction
                // The owner's result must be a Boolean, or the cast throws.
                lambda.invoke(value) as Boolean
            }
            1 -> {
                val lambda = owner as LambdaDispatcher
                (lambda as (Any?) -> Any?).invoke(value) as Boolean
            }
            2 -> {
                val lambda = owner as DispatchFunction
                lambda.invoke(value) as Boolean
            }
            3 -> {
                val lambda = owner as DispatchFunction
                lambda.invoke(value) as Boolean
            }
            else -> {
                val search = owner as String
                val song = value as Song
                // An empty search lets every song through.
                if (!TextUtils.isEmpty(search)) {
                    val clean = search.replace(StringDecoder.i("", "").toRegex(), "")
                    val pattern = Pattern.compile(clean, Pattern.CASE_INSENSITIVE)
                    // True when the pattern occurs in the title or the artist name, ignoring case;
                    // the search love accepts the title Lovely Day.
                    !(!pattern.matcher(song.title).find() && !pattern.matcher(song.artistName).find())
                } else {
                    true
                }
            }
        }
    }
}
