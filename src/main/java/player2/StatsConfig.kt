/*
 * Supplies PlayerStatsConfig values: a fixed core-user threshold, the install time read from
 * stored preferences, and a reporter that logs playback durations. The preferences object and the
 * reporter are created lazily on first access and then reused, so every playTimeReporter read
 * returns the same PlayTimeLogger. The reporter treats durations as milliseconds. The pause
 * handler logs an event carrying a range label, and the play handler logs an event whose bundle
 * holds the duration in seconds and the user status value.
 */
package player2

import app.AppContextHolder
import app.prefs.AppPrefs
import app.typeface.SharedHelpers
import dev.android.player.business.statics.PlayTimeReporter
import dev.android.player.business.statics.PlayerStatsConfig
import dev.android.player.business.statics.model.UserStatus
import strings.StringDecoder

class StatsConfig : PlayerStatsConfig {
    val settingsLazy = lazy { AppPrefs.getInstance(AppContextHolder.context) }
    val reporterLazy = lazy { PlayTimeLogger() }

    override val coreUserThreshold: Long
        get() = 900000L

    override val userInstallTime: Long
        get() {
            val settings = settingsLazy.value
            // Returns 0 when no install time has been stored.
            return AppPrefs.prefs.getLong(AppPrefs.installTimeKey, 0L)
        }

    override val playTimeReporter: PlayTimeReporter
        get() = reporterLazy.value

    class PlayTimeLogger : PlayTimeReporter {
        override fun onReportPauseDuration(l: Long, user: UserStatus) {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            formatDuration(l)
            StringDecoder.decode("", "")
            user.value
            // Each range's upper bound ends in 1, so a value exactly on a minute mark falls in the
            // lower range: 60000 gets the first label and 60001 the second. Negative values and
            // anything from 3600001 upward take the final label.
            SharedHelpers.logEvent(
                StringDecoder.decode("", ""),
                if ((0L <= l) and (l < 60001L)) StringDecoder.decode("", "") else  if ((60001L <= l) and (l < 120001L)) StringDecoder.decode("", "") else if ((120001L <= l) and (l < 180001L)) StringDecoder.decode("", "") else if ((180001L <= l) and (l < 240001L)) StringDecoder.decode("", "") else if ((240001L <= l) and (l < 300001L)) StringDecoder.decode("", "") else if ((300001L <= l) and (l < 600001L)) StringDecoder.decode("", "") else if ((600001L <= l) and (l < 900001L)) StringDecoder.decode("", "") else if ((900001L <= l) and (l < 1200001L)) StringDecoder.decode("", "") else if ((1200001L <= l) and (l < 1800001L)) StringDecoder.decode("", "") else  if ((1800001L <= l) and (l < 2400001L)) StringDecoder.decode("", "") else if ((2400001L <= l) and (l < 3000001L)) StringDecoder.decode("", "") else if ((3000001L <= l) and (l < 3600001L)) StringDecoder.decode("", "") else StringDecoder.decode("", "")
            )
        }

        override fun onReportContinuousDuration(l: Long, user: UserStatus) {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            formatDuration(l)
            StringDecoder.decode("", "")
            user.value
        }

        override fun onReportPlayDuration(l: Long, user: UserStatus) {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            formatDuration(l)
            StringDecoder.decode("", "")
            user.value
            val event = StringDecoder.decode("", "")
            // Duration is reported in seconds, rounded to the nearest second
            val bundle = mapOf(
                StringDecoder.decode("", "") to StringDecoder.decode("", ""),
                StringDecoder.decode("", "") to l.div(1000).plus(if (l.rem(1000) >= 500L) 1 else 0),
                StringDecoder.decode("", "") to user.value
            )
            // When analyticsTracker is null, the play event is not logged.
            SharedHelpers.analyticsTracker?.logEventBundle(event, bundle)
        }

        companion object {
            /**
             * Splits l into hours, minutes, seconds and milliseconds; for example, 3723004 gives
             * h=1, m=2, s=3, ms=4. Each nonzero part is appended with its suffix, and milliseconds
             * are also appended when nothing else was, so 0 still yields one part.
             */
            fun formatDuration(l: Long) {
                val h = l / 3600000
                val m = (l % 3600000) / 60000
                val s = (l % 60000) / 1000
                val ms = (l % 1000)
                val sb = StringBuilder()
                if (h > 0) sb.append(h.toString() + StringDecoder.decode("", ""))
                if (m > 0) sb.append(m.toString() + StringDecoder.decode("", ""))
                if (s > 0) sb.append(s.toString() + StringDecoder.decode("", ""))
                if ((ms > 0) || sb.isEmpty()) sb.append(ms.toString() + StringDecoder.decode("", ""))
                sb.toString().trim().toString()
            }
        }
    }
}
