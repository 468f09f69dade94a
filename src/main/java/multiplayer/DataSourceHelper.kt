package multiplayer

import android.content.Context
import android.net.Uri
import player.PlayerConfig

/** The player kind that plays a source (the system player or IJK, by the file's extension and the settings). */
object DataSourceHelper {
    @JvmStatic
    fun createDataSource(context: Context, uri: Uri): String = PlayerConfig.selectPlayerKind(context, uri)
}
