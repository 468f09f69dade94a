/*
 * Sends analytics events, at most once per calendar day, giving what percentage of backed-up songs
 * and playlists were updated. tryReport gives up early when the original page is empty or when the
 * stored date under "backup_updated_last_reported_date" equals currentDate(). Otherwise it reads
 * both totals from the cloud database on Dispatchers.IO and sends one ratio event for each
 * non-zero total. It saves today's date only if at least one event went out. Debug logs reach
 * Logger2 only when RuntimeProbe reports it available.
 */
package backup.report

import android.app.Application
import androidx.core.content.edit
import app.database.CloudDatabaseSchema
import app.database2.DatabaseProvider
import app.prefs.AppPreferences
import app.typeface.SharedHelpers
import runtime.probe.Logger2
import runtime.probe.RuntimeProbe
import strings.StringDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object BRUpdatedRatioReporter
{
    val TAG = StringDecoder.decode(
        obfuscated = "",
        key = ""
    )

    // Builds a new SimpleDateFormat on every call, so no formatter instance is shared between
    // callers. Locale.US fixes the locale-dependent parts of the output, and tryReport matches the
    // result against the stored string for exact equality.
    fun currentDate(): String
    {
        return SimpleDateFormat(
            StringDecoder.decode(
                obfuscated = "",
                key = ""
            ), Locale.US
        ).format(Date())
    }

    // Must be called from a coroutine. Only the database query moves to Dispatchers.IO; the
    // preference reads and writes and the event logging run on the caller's dispatcher.
    suspend fun tryReport(
        context: Application,
        updatedSongs: Int,
        updatedPlaylists: Int,
        originalIsEmpty: Boolean
    )
    {
        if (originalIsEmpty)
        {
            if (RuntimeProbe.isAvailable()) Logger2.log('D', TAG, "[REPORT] skip: empty page", null)
            return
        }
        val today = currentDate()
        val last = AppPreferences.prefs.getString(
            "backup_updated_last_reported_date",
            ""
        ) as String
        if (last == today)
        {
            if (RuntimeProbe.isAvailable())
                Logger2.log('D', TAG, "[REPORT] skip: already reported today", null)
            return
        }
        // queryTotalCount supplies the song denominator and queryRowCount the playlist
        // denominator. Both are read in one IO block and returned as a Pair.
        val (totalBackedSongs, totalPlaylists) = withContext(Dispatchers.IO) {
            val db = DatabaseProvider.getDatabase(context)
            CloudDatabaseSchema.recordDao.queryTotalCount(db) to
                    CloudDatabaseSchema.recordDao.queryRowCount(db)
        }
        var reported = false
        // A zero total skips the division entirely. Example: 3 updated of 8 backed songs gives
        // 300f / 8 = 37.5, which Math.round turns into 38, so the event value is "UpdatedSong_38".
        if (totalBackedSongs > 0)
        {
            val ratio = Math.round(updatedSongs * 100f / totalBackedSongs)
            SharedHelpers.logEvent(
                "Backup_Updated",
                "UpdatedSong_$ratio"
            )
            reported = true
        }
        if (totalPlaylists > 0)
        {
            // This works the same way as the song ratio: 1 updated of 3 playlists gives 33.33,
            // which rounds to 33 and is sent as "UpdatedPlaylist_33".
            val ratio = Math.round(updatedPlaylists * 100f / totalPlaylists)
            SharedHelpers.logEvent(
                "Backup_Updated",
                "UpdatedPlaylist_$ratio"
            )
            reported = true
        }
        // The date is saved only when an event was sent. A fresh account with both totals at 0 is
        // therefore checked again on the next call, even on the same day.
        if (reported)
        {
            AppPreferences.prefs.edit {
                putString(
                    "backup_updated_last_reported_date",
                    today
                )
            }
            if (RuntimeProbe.isAvailable()) Logger2.log(
                'D',
                TAG,
                "[REPORT] sent updatedSongs=$updatedSongs/$totalBackedSongs updatedPlaylists=$updatedPlaylists/$totalPlaylists",
                null
            )
        }
        else
        {
            if (RuntimeProbe.isAvailable()) Logger2.log(
                'D',
                TAG,
                "[REPORT] skip: both totals are 0 (fresh account)",
                null
            )
        }
    }
}
