package listeners

import android.text.SpannableStringBuilder
import app.player.multi.PlayerActionHandler

/**
 * Seek-bar drag of a now-playing screen; [kind] 4 is the full-cover screen, whose guide line shows
 * the position text while the user drags (see [PlayerActionHandler]).
 */
class SeekBarActions(private val target: Any, private val kind: Int) : (Boolean, SpannableStringBuilder) -> Unit {
    override fun invoke(dragging: Boolean, text: SpannableStringBuilder) {
        PlayerActionHandler(target, kind).invoke(dragging, text)
    }
}
