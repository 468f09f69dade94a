/*
 * Turns a backup batch into bucketed analytics events. countCompleted matches each batch element
 * to its ItemProgress by id and counts the songs and playlists whose phase is Succeeded or
 * Skipped. logBackupTotals maps those two counts to range labels through songBucketLabel and
 * playlistBucketLabel and sends one event for each, with isResume choosing the pair of event
 * names. When both counts are zero or negative, it logs a warning and sends nothing. Labels and
 * event names are decoded through StringDecoder at each call.
 */
package backup.report

import app.typeface.SharedHelpers
import app.backup.items.CloudFileItem
import app.backup.items.LocalFileItem
import dev.android.player.business.backup.model.CloudPlaylist
import dev.android.player.business.backup.model.ItemProgress
import dev.android.player.business.backup.model.LocalPlaylist
import dev.android.player.business.backup.model.Phase
import runtime.probe.Logger2
import runtime.probe.RuntimeProbe
import strings.StringDecoder

object BackupSummary
{
    val TAG = StringDecoder.decode(
        obfuscated = "",
        key = ""
    )

    /** 从 batch 中数出进度为 Succeeded 或 Skipped 的歌曲数 / 歌单数 */
    fun countCompleted(
        batch: List<Any>,
        items: List<ItemProgress>
    ): Pair<Int, Int>
    {
        // associate keeps the last value for a repeated key, so if items has two entries with the
        // same itemId, the later phase wins.
        val phaseById = items.associate { it.itemId to it.phase }
        var songsTotal = 0
        var playlistTotal = 0
        for (item in batch)
        {
            // Playlists are keyed by uuid and songs by file name, so the itemIds in items must
            // follow the same scheme for a match. Any other element type gets a null id.
            val (id, isPlaylist) = when (item)
            {
                is LocalPlaylist -> item.uuid to true
                is CloudPlaylist -> item.uuid to true
                is LocalFileItem -> item.song.file.name to false
                is CloudFileItem -> item.song.fileName to false
                else -> null to false
            }
            // An element with a null id, or with no progress entry, is skipped instead of being
            // counted.
            val phase = id?.let { phaseById[it] } ?: continue
            // Example: a batch of a Succeeded LocalFileItem, a Skipped CloudFileItem and a
            // CloudPlaylist in any other phase returns (2, 0).
            if (phase == Phase.Succeeded || phase == Phase.Skipped)
            {
                if (isPlaylist) playlistTotal++ else songsTotal++
            }
        }
        return songsTotal to playlistTotal
    }

    // Branches are tested top-down, so each label covers the range just above the previous bound.
    // The ranges are 0 or less, 1–9, then steps of 10 up to 99, then steps of 200 from 100–299
    // through 2300–2499, then 2500–2999, 3000–3999, and 4000 or more. Example: 150 fails every
    // test through <= 99 and takes the <= 299 branch.
    fun songBucketLabel(finalSongs: Int): String
    {
        return when
        {
            finalSongs <= 0  -> StringDecoder.decode(
                obfuscated = "",
                key = ""
            )
            finalSongs <= 9  -> StringDecoder.decode(
                obfuscated = "",
                key = ""
            )
            finalSongs <= 19 -> StringDecoder.decode(
                obfuscated = "",
                key = ""
            )
            finalSongs <= 29 -> StringDecoder.decode(
                obfuscated = "",
                key = ""
            )
            finalSongs <= 39 -> StringDecoder.decode(
                obfuscated = "",
                key = ""
            )
            finalSongs <= 49 -> StringDecoder.decode(
                obfuscated = "",
                key = ""
            )
            finalSongs <= 59 -> StringDecoder.decode(
                obfuscated = "",
                key = ""
            )
            finalSongs <= 69 -> StringDecoder.decode(
                obfuscated = "",
                key = ""
            )
            finalSongs <= 79 -> StringDecoder.decode(
                obfuscated = "",
                key = ""
            )
            finalSongs <= 89 -> StringDecoder.decode(
                obfuscated = "",
                key = ""
            )
            finalSongs <= 99 -> StringDecoder.decode(
                obfuscated = "",
                key = ""
            )
            finalSongs <= 299 -> StringDecoder.decode(
                obfuscated = "",
                key = ""
            )
            finalSongs <= 499 -> StringDecoder.decode(
                obfuscated = "",
                key = ""
            )
            finalSongs <= 699 -> StringDecoder.decode(
                obfuscated = "",
                key = ""
            )
            finalSongs <= 899 -> StringDecoder.decode(
                obfuscated = "",
                key = ""
            )
            finalSongs <= 1099 -> StringDecoder.decode(
                obfuscated = "",
                key = ""
            )
            finalSongs <= 1299 -> StringDecoder.decode(
                obfuscated = "",
                key = ""
            )
            finalSongs <= 1499 -> StringDecoder.decode(
                obfuscated = "",
                key = ""
            )
            finalSongs <= 1699 -> StringDecoder.decode(
                obfuscated = "",
                key = ""
            )
            finalSongs <= 1899 -> StringDecoder.decode(
                obfuscated = "",
                key = ""
            )
            finalSongs <= 2099 -> StringDecoder.decode(
                obfuscated = "",
                key = ""
            )
            finalSongs <= 2299 -> StringDecoder.decode(
                obfuscated = "",
                key = ""
            )
            finalSongs <= 2499 -> StringDecoder.decode(
                obfuscated = "",
                key = ""
            )
            finalSongs <= 2999 -> StringDecoder.decode(
                obfuscated = "",
                key = ""
            )
            finalSongs <= 3999 -> StringDecoder.decode(
                obfuscated = "",
                key = ""
            )
            else             -> StringDecoder.decode(
                obfuscated = "",
                key = ""
            )
        }
    }

    // The ranges are 0 or less (negatives included), 1–4, 5–9, 10–19, 20–29, 30–49, and 50 or
    // more. Example: 25 passes <= 29 as the first true test.
    fun playlistBucketLabel(finalPlaylists: Int): String
    {
        return when
        {
            finalPlaylists <= 0  -> StringDecoder.decode(
                obfuscated = "",
                key = ""
            )
            finalPlaylists <= 4  -> StringDecoder.decode(
                obfuscated = "",
                key = ""
            )
            finalPlaylists <= 9  -> StringDecoder.decode(
                obfuscated = "",
                key = ""
            )
            finalPlaylists <= 19 -> StringDecoder.decode(
                obfuscated = "",
                key = ""
            )
            finalPlaylists <= 29 -> StringDecoder.decode(
                obfuscated = "",
                key = ""
            )
            finalPlaylists <= 49 -> StringDecoder.decode(
                obfuscated = "",
                key = ""
            )
            else                 -> StringDecoder.decode(
                obfuscated = "",
                key = ""
            )
        }
    }

    /**
     * 按歌曲数 / 歌单数上报 bucket 事件；两者都 <= 0 时只记录日志。
     *
     * @param isResume 决定使用哪一组事件名
     */
    fun logBackupTotals(
        songsTotal: Int,
        playlistsTotal: Int,
        isResume: Boolean
    )
    {
        // This returns early only when both counts are non-positive. If just one is positive, both
        // events are still sent, and the other count takes its lowest label branch.
        if (songsTotal <= 0 && playlistsTotal <= 0)
        {
            if (RuntimeProbe.isAvailable())
            {
                val msg = buildString {
                    append("")
                    append(songsTotal)
                    append("")
                    append(StringDecoder.decode("", "")).append(playlistsTotal)
                }
                Logger2.log('W', TAG, msg, null)
            }
            return
        }
        // isResume chooses between two decoded names for each event. The bucket label goes in as
        // the second argument to logEvent.
        val tracksEvent = if (isResume) StringDecoder.decode(
            obfuscated = "",
            key = ""
        ) else StringDecoder.decode(
            obfuscated = "",
            key = ""
        )
        val playlistsEvent = if (isResume) StringDecoder.decode(
            obfuscated = "",
            key = ""
        ) else StringDecoder.decode(
            obfuscated = "",
            key = ""
        )
        SharedHelpers.logEvent(tracksEvent, songBucketLabel(songsTotal))
        SharedHelpers.logEvent(playlistsEvent, playlistBucketLabel(playlistsTotal))
    }
}
