/*
 * Handles button clicks for the screen chosen by kind. For kind 13, it saves the selected
 * now-playing theme's id in the app preferences and closes the theme activity; any other kind does
 * nothing.
 */
package listeners

import android.view.View
import app.prefs.AppPreferences
import musicplayer.musicapp.playmusic.mp3player.ui.nowplaying.NowPlayingThemeActivity
import strings.StringDecoder

/** Clicks of an activity's buttons; [kind] 13 applies the now-playing theme picked on [target]. */
class ActivityClickListener(private val target: Any?, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            13 -> {
                // This is an unchecked cast, so a target of any other type throws
                // ClassCastException.
                val activity = target as NowPlayingThemeActivity
                val themes = activity.themes
                val index = activity.selectedIndex
                // When no themes are loaded or none is selected, nothing is saved and the activity
                // stays open.
                if (themes.isNullOrEmpty() || index == null) {
                    return
                }
                // The modulo wraps an index that runs past the list; for example, index 5 with 3
                // themes picks themes[2].
                val theme = themes[index % themes.size]
                AppPreferences.prefs.edit().putString(StringDecoder.decode("", ""), theme.id).apply()
                activity.finish()
            }
        }
    }
}
