/*
 * Decides whether a playlist's display title contains a match for the pattern. Playlists with
 * special ids are tested against a string resource chosen by their id, and all others against
 * their stored name.
 */
package app.filter

import album.SearchFragment
import strings.StringDecoder
import dev.android.player.framework.data.model.PlayList
import java.util.regex.Pattern

class PlaylistNameMatcher(@JvmField val pattern: Pattern, @JvmField val owner: SearchFragment) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Any id of zero or below is rejected before any title is looked up.
        if ((p1 as PlayList).id > 0L) {
            val context = owner.requireContext()
            StringDecoder.decode("", "")
            val id = p1.id
            val toString =
                if (id == PlayList.SPECIAL_ID_CREATE_NEW) {
                    context.getString(2131951818)
                } else if (id == PlayList.SPECIAL_ID_RECENTLY_PLAYED) {
                    context.getString(2131952473)
                } else if (id == PlayList.SPECIAL_ID_LAST_ADDED) {
                    context.getString(2131952497)
                } else if (id == PlayList.SPECIAL_ID_TOP_TRACKS) {
                    context.getString(2131952471)
                } else if (id == PlayList.SPECIAL_ID_FAVORITE) {
                    context.getString(2131952353)
                } else {
                    p1.name
                }
            if (pattern.matcher(toString).find()) {
                return true
            }
        }
        return false
    }
}
