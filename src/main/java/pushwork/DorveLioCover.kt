package pushwork

import android.content.Context
import android.graphics.Bitmap
import app.notifications.NotificationBitmapLoader
import dev.android.player.framework.data.model.Song

/** The large icon of the daily push: the song's cover, or the calendar picture of today. */
object DorveLioCover {
    suspend fun load(context: Context, song: Song): Bitmap? =
        runCatching { NotificationBitmapLoader(context, song).loadBitmap() }.getOrNull()
}
