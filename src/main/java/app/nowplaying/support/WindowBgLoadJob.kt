/*
 * Loads a blurred background for the song off the main thread. It passes the result, the
 * activity's current backgroundDrawable and its getBackgroundDrawable() value to
 * WindowBackgroundHelper.applyBackground, then stores the returned drawable on the activity.
 */
package app.nowplaying.support

import dev.android.player.framework.data.model.Song
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import musicplayer.musicapp.playmusic.mp3player.ui.nowplaying.PlayerActivity
import strings.StringDecoder

class WindowBgLoadJob(private val activity: PlayerActivity, private val song: Song) {
    suspend fun loadWindowBg() {
        System.currentTimeMillis()
        // The Glide request blocks its thread, so it runs on IO; the result is null when loading
        // failed.
        val drawable = withContext(Dispatchers.IO) {
            WindowBlurDrawableJob(activity, song).loadBlurDrawable()
        }
        System.currentTimeMillis()
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        // Storing the return value keeps activity.backgroundDrawable equal to what was applied,
        // and it is passed back in as the current drawable on the next call.
        activity.backgroundDrawable = WindowBackgroundHelper.applyBackground(
            activity.window,
            drawable,
            activity.backgroundDrawable,
            activity.getBackgroundDrawable()
        )
    }
}
