/*
 * Gives small stateless functions picked by `kind`, used as selectors, mappers and query bodies.
 * Kinds 6, 7 and the default read an id from a Song, and kinds 8 and 9 pass through to helpers.
 */
package app.media.query

import android.provider.MediaStore
import com.inmobi.media.E6_2
import com.inmobi.media.Qa_2
import com.inmobi.media.Ta_2
import dev.android.player.framework.data.model.Song
import strings.StringDecoder

internal class MediaLambda(private val kind: Int) : (Any?) -> Any? {

  override fun invoke(it: Any?): Any? {
    return when (kind) {
      0 -> "${MediaStore.Audio.AudioColumns.TITLE} NOT LIKE ?"
      1 -> StringDecoder.decode("", "")
      2 -> StringDecoder.decode("", "")
      3 -> {
        // Rows are read while `S0()` returns true, and `finally` closes the statement even if
        // reading throws.
        val connection = it as X1.a_2
        val statement = connection.U0("SELECT DISTINCT work_spec_id FROM SystemIdInfo")
        try {
          val result = ArrayList<String>()
          while (statement.S0()) {
            result.add(statement.B0(0))
          }
          result
        } finally {
          statement.close()
        }
      }
      4 -> Unit
      // The key must be a String or the cast throws. Array values are expanded, so key "ids" with
      // arrayOf(1, 2) gives "ids : [1, 2]".
      5 -> { val entry = it as Map.Entry<*, *>; "${entry.key as String} : ${(if (entry.value is Array<*>) (entry.value as Array<*>).contentToString() else entry.value)}" }
      6 -> (it as Song).artistId
      7 -> (it as Song).genreId
      8 -> E6_2.a(it as Int)
      9 -> Ta_2.a(it as Qa_2)
      else -> (it as Song).id
    }
  }
}
