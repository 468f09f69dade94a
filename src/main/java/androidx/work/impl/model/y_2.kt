package androidx.work.impl.model

import android.content.Intent
import android.view.View
import app.typeface.SharedHelpers
import musicplayer.musicapp.playmusic.mp3player.ui.scan.SongScanActivity

/** The empty list's scan button ([kind] 2): logs the list's [tag] and opens the scan screen. */
class y_2(private val tag: String, private val kind: Int) : (View) -> Any? {
    override fun invoke(view: View): Any? {
        SharedHelpers.logEvent(tag, "")
        view.context.startActivity(Intent(view.context, SongScanActivity::class.java))
        return Unit
    }
}
