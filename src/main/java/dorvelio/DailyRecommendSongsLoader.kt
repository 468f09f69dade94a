/*
 * Chooses today's recommended songs: the database entries for the current date matched against the
 * given songs or, on the first load when none match, a freshly generated list.
 */
package dorvelio

import app.prefs.AppPreferences
import dev.android.player.framework.data.model.Song

class DailyRecommendSongsLoader(private val songs: List<Song>) {

    suspend fun load(): List<Song> {
        // 推荐歌曲 = 当前日期选中的歌曲（目前从数据库查询）
        val showedSongs = DorveLioQueryFactory.matchShowedSongs(songs)
        
        // 如果数据库中没有选中的歌曲，且是第一次加载（未初始化）
        if (showedSongs.isEmpty() && !DorveLioStore.initialized) {
            // 清空偏好中保存的记录后重新生成
            val key = AppKeys.DAILY_PLAYLIST
            // The saved daily playlist is cleared before generating; once the store is
            // initialized, an empty match is returned as it is.
            val editor = AppPreferences.preferences.edit()
            editor.putString(key, "")
            editor.apply()
            val selectedSongs = DailySongGenerator.generate(songs)
            return selectedSongs
        }
        
        return showedSongs
    }
}
