/*
 * Once per day, reports how the user's ordinary playlists are split by type, as percentage events.
 * reportPlaylists compares DorveLioUtils.getCurrentDate() with the date stored under
 * lastReportedDateKey. It then drops special playlists, type 3 and the favorite id, counts types
 * 10 through 14, and pools every other type as "other". logPercent sends six events, one per
 * group, with the decoded stat keys as value prefixes, and the date is saved after them.
 */
package backup.report

import androidx.core.content.edit
import dorvelio.DorveLioUtils
import app.prefs.AppPreferences
import app.typeface.SharedHelpers
import dev.android.player.framework.data.model.PlayList
import strings.StringDecoder

object PlaylistBackupReporter
{
    val lastReportedDateKey = StringDecoder.decode(
        obfuscated = "",
        key = ""
    )
    val typeTenStatKey = StringDecoder.decode(
        obfuscated = "",
        key = ""
    )
    val typeElevenStatKey = StringDecoder.decode(
        obfuscated = "",
        key = ""
    )
    val typeTwelveStatKey = StringDecoder.decode(
        obfuscated = "",
        key = ""
    )
    val typeThirteenStatKey = StringDecoder.decode(
        obfuscated = "",
        key = ""
    )
    val typeFourteenStatKey = StringDecoder.decode(
        obfuscated = "",
        key = ""
    )
    val otherStatKey = StringDecoder.decode(
        obfuscated = "",
        key = ""
    )

    // A non-positive total yields 0 instead of dividing by zero. Math.round on a Double returns a
    // Long, hence toInt. Example: 1 of 3 is 33.33, which rounds to 33 and is sent as
    // "<prefix>_33".
    fun logPercent(
        count: Int,
        total: Int,
        prefix: String
    )
    {
        val percent = if (total <= 0) 0 else Math.round(count * 100.0 / total).toInt()
        SharedHelpers.logEvent(StringDecoder.decode("", ""), "${prefix}_$percent")
    }

    fun reportPlaylists(items: List<PlayList>)
    {
        val nowDate = DorveLioUtils.getCurrentDate()
        val lastReportedDate = AppPreferences.prefs.getString(lastReportedDateKey, "") as String
        // Nothing else gates the report. An empty list still sends six events at 0 and marks the
        // day as reported.
        if (lastReportedDate == nowDate)
        {
            return
        }

        val filteredPlaylists = items.filterNot { it.isSpecial() }

        val finalPlaylists = filteredPlaylists.filterNot {
            it.type == 3 || it.id == PlayList.SPECIAL_ID_FAVORITE
        }

        // 逐个歌单解码字符串并读取名称，结果均未使用
        for (playlist in finalPlaylists)
        {
            StringDecoder.decode(
                obfuscated = "",
                key = ""
            )
            StringDecoder.decode(
                obfuscated = "",
                key = ""
            )
            playlist.name

            StringDecoder.decode(
                obfuscated = "",
                key = ""
            )

            StringDecoder.decode(
                obfuscated = "",
                key = ""
            )
        }

        val total = finalPlaylists.size
        // Types missing from the map default to 0 in the lookups below.
        val typeCount = finalPlaylists.groupingBy { it.type }.eachCount()

        val typeTen = typeCount[10] ?: 0
        val typeEleven = typeCount[11] ?: 0
        val typeTwelve = typeCount[12] ?: 0
        val typeThirteen = typeCount[13] ?: 0
        val typeFourteen = typeCount[14] ?: 0
        // Because "other" is everything outside types 10 to 14, the six counts always sum to
        // total. Example: types [10, 10, 12, 5] give percentages 50, 0, 25, 0, 0 and 25.
        val typeOther = total - typeTen - typeEleven - typeTwelve - typeThirteen - typeFourteen

        logPercent(typeTen, total, typeTenStatKey)
        logPercent(typeEleven, total, typeElevenStatKey)
        logPercent(typeTwelve, total, typeTwelveStatKey)
        logPercent(typeThirteen, total, typeThirteenStatKey)
        logPercent(typeFourteen, total, typeFourteenStatKey)
        logPercent(typeOther, total, otherStatKey)

        // The edit block writes with commit = false by default, so the date is saved through
        // apply().
        AppPreferences.prefs.edit {
            putString(lastReportedDateKey, nowDate)
        }
    }
}
