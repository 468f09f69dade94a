/*
 * Handles two settings clicks chosen by clickType. 0 opens language selection, and any other value
 * opens the FAQ screen and then logs an event.
 */
package app.ui.helpers

import android.content.Intent
import android.view.View
import app.typeface.SharedHelpers
import musicplayer.musicapp.playmusic.mp3player.ui.faq.FAQActivity
import musicplayer.musicapp.playmusic.mp3player.ui.settings.LanguageSelectionActivity
import musicplayer.musicapp.playmusic.mp3player.ui.settings.SettingsFragment
import strings.StringDecoder
import text.TextConcat as StringCombiner

class SettingsClickListener(
    val settingsFragment: SettingsFragment,
    val clickType: Int
) : (Any?) -> Any? {

    override operator fun invoke(arg: Any?): Any = when (clickType) {
        0 -> {
            val ctx = (arg as View).context
            // requireActivity throws if the fragment is not attached to an activity.
            settingsFragment.startActivity(LanguageSelectionActivity.openLanguageInvoke(false, settingsFragment.requireActivity()))
        }
        else -> {
            // Without an activity the FAQ screen is not opened, but the event below is still
            // logged.
            settingsFragment.activity?.let {
                val intent = Intent(it, FAQActivity::class.java)
                it.startActivity(intent)
            }
            SharedHelpers.logEvent(
                StringCombiner.concat("", "", StringDecoder.i("", ""), "", ""),
                StringDecoder.i("", "")
            )
        }
    }
}
