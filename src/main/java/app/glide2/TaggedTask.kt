/*
 * Packs one of several deferred actions and its two arguments into a single no-argument function,
 * with an integer tag selecting the action. invoke casts first and second to whatever types the
 * selected branch needs.
 */
package app.glide2

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.inmobi.media.Gp
import com.inmobi.media.Hp
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import musicplayer.musicapp.playmusic.mp3player.ui.library.ForYouFragment
import musicplayer.playmusic.audioplayer.themes.ThemeManager
import strings.StringDecoder

// The tag selects which of the bundled actions runs on invoke.
class TaggedTask(
    val tag: Int,
    val first: Any?,
    val second: Any?,
) : () -> Any? {
    override fun invoke(): Any? {
        // Tag 0 returns a new listener and tag 1 launches work and returns Unit. Every other tag
        // falls through to else. Arguments of the wrong type for the chosen tag throw
        // ClassCastException.
        return when (tag) {
            0 -> {
                ThemeManager.ThemeRequestListener(
                    first as Ref.BooleanRef,
                    second as () -> Unit,
                )
            }
            1 -> {
                val fragment = first as ForYouFragment
                val view = second as View
                val activity = fragment.requireActivity()
                StringDecoder.decode("", "")
                // Launching in the activity's lifecycleScope ties the coroutine to that activity,
                // so it is cancelled when the activity is destroyed.
                activity.lifecycleScope.launch(
                    block = ForYouFragment.ForYouFragmentCoroutine(view, fragment, null),
                )
                Unit
            }
            else -> Hp.a(first as View, second as Gp)
        }
    }
}
