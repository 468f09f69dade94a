package androidx.work.impl.model

import android.content.Intent
import android.view.View
import app.typeface.SharedHelpers
import musicplayer.musicapp.playmusic.mp3player.ui.directory.HiddenFilesActivity

/** The empty folder list's hidden-folders button ([kind] 1): logs the list's [tag] and opens the hidden folders. */
class ModelStringCallback(private val tag: String, private val kind: Int) : (View) -> Any? {
    override fun invoke(view: View): Any? {
        SharedHelpers.logEvent(tag, "")
        view.context.startActivity(Intent(view.context, HiddenFilesActivity::class.java))
        return Unit
    }
}
