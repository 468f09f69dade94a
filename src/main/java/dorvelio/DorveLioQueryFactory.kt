/*
 * Reads song entries from the app database with SupportSQLiteQueryBuilder queries and turns them
 * into Song lists, id sets or play counts. matchShowedSongs relies on queryDorveLioEntries, which
 * selects rows for the date from DorveLioUtils.getCurrentDate and yields (path, id) pairs. The
 * id-set helpers query a seven-day window or yesterday's millisecond range, and the play-count
 * helper reads a capped ordered list. Table, column and selection text all come from StringDecoder
 * calls.
 */
package dorvelio

import androidx.sqlite.db.SupportSQLiteQueryBuilder
import app.AppContextHolder
import app.store.DatabaseHelper
import app.database2.DatabaseProvider
import dev.android.player.framework.data.model.Song
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import strings.StringDecoder

object DorveLioQueryFactory {
    /**
     * Keeps entry order: each entry picks at most one song, so duplicate entries give duplicate
     * songs and unmatched entries are dropped. The result is empty when there are no entries or
     * the entry query failed.
     */
    fun matchShowedSongs(showedSongs: List<Song>): List<Song> {
        val entries = queryDorveLioEntries()
        if (entries.isEmpty()) return emptyList()

        // associateBy keeps the last song when an id or path repeats.
        val songsById = showedSongs.associateBy { it.id }
        val songsByPath = showedSongs.associateBy { it.path }
        val resultList = ArrayList<Song>()
        for ((path, id) in entries) {
            // 有效 id 优先按 id 匹配，否则按路径匹配
            val song = if (id > 0L) songsById[id] else songsByPath[path]
            if (song != null) {
                resultList.add(song)
            }
        }
        return resultList
    }

    /**
     * Collects distinct positive ids from rows whose date matches any of the seven previous
     * calendar days, excluding today; LinkedHashSet keeps first-seen order.
     */
    fun getRecentSongIds(db: DatabaseHelper): Set<Long> {
        val results = LinkedHashSet<Long>()
        
        val dateFormat = SimpleDateFormat(StringDecoder.decryptToString("", ""), Locale.US)
        val dates = ArrayList<String>()
        // i from 1 to 7 covers yesterday back to seven days ago, each formatted with the same
        // pattern.
        for (i in 1..7) {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DAY_OF_YEAR, -i)
            dates.add(dateFormat.format(calendar.time))
        }
        
        if (dates.isNotEmpty()) {
            // One ? placeholder per date, so the seven dates bind in order as the selection
            // arguments.
            val dateSelection = dates.joinToString(StringDecoder.decryptToString("", "")) { "?" }
            val query = SupportSQLiteQueryBuilder.builder(StringDecoder.decryptToString("", ""))
                .columns(arrayOf(StringDecoder.decryptToString("", "")))
                .selection("${StringDecoder.decryptToString("", "")}${dateSelection}", dates.toTypedArray())
                .create()
            StringDecoder.decryptToString("", "")
            StringDecoder.decryptToString("", "")
            db.query(query)?.use { cursor ->
                val valueColumn = cursor.getColumnIndex(StringDecoder.decryptToString("", ""))
                while (cursor.moveToNext()) {
                    // A missing column or a null value is skipped, and ids of 0 or below are
                    // ignored.
                    if (valueColumn >= 0 && !cursor.isNull(valueColumn)) {
                        val value = cursor.getLong(valueColumn)
                        if (value > 0) {
                            results.add(value)
                        }
                    }
                }
            }
        }
        return results
    }

    /**
     * The two bound arguments are the local midnight that starts yesterday and the one that starts
     * today, as epoch-millisecond strings.
     */
    fun getTodaySongIds(db: DatabaseHelper): Set<Long> {
        val results = LinkedHashSet<Long>()
        
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val todayStart = calendar.timeInMillis
        
        val yesterdayCal = Calendar.getInstance()
        // If today's midnight is T, this is usually T minus 86,400,000 ms, but it differs on a
        // daylight-saving change day.
        yesterdayCal.add(Calendar.DAY_OF_YEAR, -1)
        yesterdayCal.set(Calendar.HOUR_OF_DAY, 0)
        yesterdayCal.set(Calendar.MINUTE, 0)
        yesterdayCal.set(Calendar.SECOND, 0)
        yesterdayCal.set(Calendar.MILLISECOND, 0)
        val yesterdayStart = yesterdayCal.timeInMillis
        
        val query = SupportSQLiteQueryBuilder.builder(StringDecoder.decryptToString("", ""))
            .columns(arrayOf(StringDecoder.decryptToString("", "")))
            .selection(
                StringDecoder.decryptToString("", ""),
                arrayOf(
                    yesterdayStart.toString(),
                    todayStart.toString(),
                ),
            )
            .create()
        db.query(query)?.use { cursor ->
            val valueColumn = cursor.getColumnIndexOrThrow(StringDecoder.decryptToString("", ""))
            while (cursor.moveToNext()) {
                results.add(cursor.getLong(valueColumn))
            }
        }
        return results
    }

    /**
     * Returns (string, id) pairs for rows matching today's date; any exception inside runCatching,
     * such as a missing first column, yields an empty list instead of propagating.
     */
    fun queryDorveLioEntries(): List<Pair<String, Long>> {
        // Obtained outside runCatching, so a failure here reaches the caller.
        val db = DatabaseProvider.getDatabase(AppContextHolder.application)
        
        return runCatching {
            val selectionArgs = arrayOf(DorveLioUtils.getCurrentDate())
            val query = SupportSQLiteQueryBuilder.builder(StringDecoder.decryptToString("", ""))
                .columns(arrayOf(StringDecoder.decryptToString("", ""), StringDecoder.decryptToString("", "")))
                .selection(StringDecoder.decryptToString("", ""), selectionArgs)
                .create()
            val resultList = ArrayList<Pair<String, Long>>()
            db.query(query)?.use { cursor ->
                val idColumn = cursor.getColumnIndexOrThrow(StringDecoder.decryptToString("", ""))
                val valueColumn = cursor.getColumnIndex(StringDecoder.decryptToString("", ""))
                
                while (cursor.moveToNext()) {
                    val stringValue = cursor.getString(idColumn)
                    // A missing or null second column gives -1, which matchShowedSongs treats as
                    // no id and matches by path.
                    val longValue = if (valueColumn >= 0 && !cursor.isNull(valueColumn)) {
                        cursor.getLong(valueColumn)
                    } else {
                        -1L
                    }
                    resultList.add(Pair(stringValue, longValue))
                }
            }
            resultList
        }.getOrElse {
            StringDecoder.decryptToString("", "")
            StringDecoder.decryptToString("", "")
            emptyList<Pair<String, Long>>()
        }
    }

    /**
     * Reads at most 100 (id, count) rows in the builder's order, then keeps only the given songs'
     * ids that appear in those rows. For example, ids 3, 5 and 0 with rows {5→7, 9→2} give {5→7}.
     */
    fun getPlayCountsBySongs(songs: List<Song>): Map<Long, Int> {
        // Ids of 0 or below are dropped and duplicates collapse; with no positive id, no query
        // runs.
        val songIds = songs.map { it.id }.filter { it > 0 }.toSet()
        if (songIds.isEmpty()) return emptyMap()

        val counts = LinkedHashMap<Long, Int>()
        val query = SupportSQLiteQueryBuilder.builder(StringDecoder.decryptToString("", ""))
            .columns(arrayOf(StringDecoder.decryptToString("", ""), StringDecoder.decryptToString("", "")))
            .orderBy(StringDecoder.decryptToString("", ""))
            .limit(100.toString())
            .create()

        val db = DatabaseProvider.getDatabase(AppContextHolder.application)
        db.query(query)?.use { cursor ->
            while (cursor.moveToNext()) {
                val songId = cursor.getLong(cursor.getColumnIndexOrThrow(StringDecoder.decryptToString("", "")))
                val count = cursor.getInt(cursor.getColumnIndexOrThrow(StringDecoder.decryptToString("", "")))
                // A repeated song id keeps the count from the last row.
                counts[songId] = count
            }
        }

        return songIds.filter { it in counts }.associateWith { counts[it] ?: -1 }
    }
}
