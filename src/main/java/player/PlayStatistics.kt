package player

import android.content.Context
import androidx.appcompat.app.player.commons.StatisticsMap
import androidx.appcompat.app.player.core.inner.PlayerEngine

/** The parameters of a player statistics event for [source] played by [engine]. */
object PlayStatistics {
    @JvmStatic
    fun build(context: Context, engine: PlayerEngine?, source: Any?): StatisticsMap =
        PlayerConfig.buildStatistics(context, engine, source)
}
