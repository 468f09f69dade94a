package textmatch

import java.util.regex.Matcher

/** A match of a regular expression in a text: the [matcher] that found it. */
class RegexMatch(@JvmField val matcher: Matcher) {
    /** The groups of [owner]'s match; one group is read by its index (BoundFunction). */
    class Groups(@JvmField val owner: RegexMatch)
}
