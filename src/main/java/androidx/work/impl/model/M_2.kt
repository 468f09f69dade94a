package androidx.work.impl.model

import android.view.View
import app.typeface.SharedHelpers
import musicplayer.musicapp.playmusic.mp3player.ui.faq.FAQActivity

/** The empty list's help button ([kind] 1): logs the list's [tag] and opens the FAQ. */
class M_2(private val tag: String, private val kind: Int) : (View) -> Any? {
    override fun invoke(view: View): Any? {
        SharedHelpers.logEvent(tag, "")
        FAQActivity.start(view.context)
        return Unit
    }
}
