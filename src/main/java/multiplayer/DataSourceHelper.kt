package multiplayer

import android.content.Context
import player.PlayerConfig

/** The kind of player (its engine) that plays a data source. */
object DataSourceHelper {
    @JvmStatic
    fun createDataSource(context: Context, source: Any): String = PlayerConfig.selectPlayerKind(context, source)
}
