/*
 * A single click listener whose action is picked by kind. Kind 0 handles the notification request
 * dialog's first button: it tracks an event, saves a false flag, cancels a named unique
 * WorkManager job and dismisses the dialog. Every other kind tracks an event and opens
 * SongMoreDialog for the song and source held in a SongMenuItem.
 */
package app.ui.dialog

import android.content.Context
import android.view.View
import app.album.more.SongMoreDialog
import dorvelio.AppPrefs
import text.TextConcat as StringJoin
import app.songs.SongMenuItem
import analytics.EventTracker
import strings.StringDecoder

class ActionClickListener(
    val kind: Int,
    payload: Any?,
    extra: Any?
) : View.OnClickListener {

    val payload: Any? = payload

    val extra: Any? = extra

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Kind 0 needs payload to be a View and extra the NotificationRequestDialog, as
                // that dialog passes them; other types make these casts throw.
                val anchor = payload as View
                val dialog = extra as NotificationRequestDialog
                EventTracker.track(
                    StringJoin.join("", "", StringDecoder.decode("", ""), "", ""),
                    StringDecoder.decode("", "")
                )
                AppPrefs.saveFlag(false)
                val context = anchor.context
                val workManager = androidx.work.WorkManager.getInstance(context)
                // Cancel the unique work with this name.
                val workName = StringDecoder.decode("", "")
                workManager.cancelUniqueWork(workName)
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                dialog.dismissSafely()
            }
            else -> {
                // Any kind except 0 lands here, so payload must be a Context and extra a
                // SongMenuItem.
                val context = payload as Context
                val entry = extra as SongMenuItem
                EventTracker.track(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                SongMoreDialog.Companion.show(context,
                    entry.song,
                    entry.source
                )
            }
        }
    }
}
