/*
 * A one-argument callback where kind, fixed at construction, decides what the argument must be and
 * what comes back. Kind 0 opens the policy screen from a view. Kind 1 formats a changed song as
 * text. Kind 2 asks a SQLite connection whether any workspec row is outside states 2, 3 and 5. The
 * remaining kinds map library objects or read a song from a cursor. Any kind outside 0 to 6 falls
 * to the cursor branch.
 */
package app.ui.helpers

import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.view.View
import androidx.sqlite.SQLiteConnection
import app.backup.helpers.SongRestoreState as SongChangeTracker
import strings.StringDecoder
import com.google.android.gms.appset.AppSetIdInfo
import com.inmobi.media.Ej
import com.inmobi.media.Mj
import com.inmobi.media.V1_2
import dev.rotech.common.core.activity.PolicyActivity
import app.ads3.PolicyConfig
import query.SongCursors
import text.BuilderUtils

class ActionHandler(
  val kind: Int,
) : Function1<Any?, Any?> {
  override fun invoke(accordionSelectView: Any?): Any? {
    when (kind) {
      0 -> {
        // opens the privacy policy page
        val context = (accordionSelectView as View).context
        val intent = Intent(context, PolicyActivity::class.java)
        // The policy URL gets one extra query parameter computed from the context, and it is
        // stored as a string extra.
        intent.putExtra(
          StringDecoder.decode("", ""),
          Uri.parse(PolicyConfig.url).buildUpon()
            .appendQueryParameter(StringDecoder.decode("", ""), PolicyConfig.queryValue(context)).build()
            .toString(),
        )
        intent.putExtra(StringDecoder.decode("", ""), context.getColor(2131099703))
        intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        intent.putExtra(StringDecoder.decode("", ""), context.getString(2131951649))
        intent.putExtra(StringDecoder.decode("", ""), true)
        // Started from the view's own context, so the view must be attached to one.
        context.startActivity(intent)
        return Unit
      }

      1 -> {
        val isChecked = accordionSelectView as SongChangeTracker.ChangedSong
        // result starts with song name
        val builder = StringBuilder().append(isChecked.song.fileName).append('{')

        // append changed aspects when present
        val list = isChecked.aspects
        // With no aspects only a decoded text follows the brace. Otherwise a decoded label is
        // joined to the list's toString, such as [a, b], and '}' is passed as the suffix.
        return BuilderUtils.appendWithSuffix(
          builder,
          if (list.isEmpty()) StringDecoder.decode("", "") else StringDecoder.decode("", "") + list,
          '}',
        )
      }

      2 -> {
        // simple boolean query
        val connection = accordionSelectView as SQLiteConnection
        // COUNT(*) > 0 yields a single 0 or 1, so LIMIT 1 and the row read below see exactly one
        // value.
        val statement = connection.prepare("SELECT COUNT(*) > 0 FROM workspec WHERE state NOT IN (2, 3, 5) LIMIT 1")
        return try {
          // If step finds no row the result is false, and the finally block closes the statement
          // even when reading throws.
          if (statement.step()) statement.getLong(0).toInt() != 0 else false
        } finally {
          statement.close()
        }
      }

      3 -> {
        accordionSelectView as Boolean
        return Unit
      }

      4 -> {
        val string = accordionSelectView as String
        return StringDecoder.decode("", "")
      }

      5 -> {
        return Ej.b(accordionSelectView as Mj)
      }

      6 -> {
        return V1_2.a(accordionSelectView as AppSetIdInfo)
      }

      else -> {
        // Every kind other than 0 to 6 lands here, so the argument must then be a Cursor
        // positioned on a song row.
        return SongCursors.songFromCursor(accordionSelectView as Cursor, false)
      }
    }
  }
}
