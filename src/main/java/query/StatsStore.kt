package query

import android.content.Context
import app.media.query.MusicSyncUtil

/** The library's counts after a sync with MediaStore, keyed by what they count. */
object StatsStore {
    @JvmStatic
    fun getStats(context: Context): HashMap<String, Any> = MusicSyncUtil.sync(context)
}
