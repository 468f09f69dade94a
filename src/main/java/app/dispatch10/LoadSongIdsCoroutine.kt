/*
 * Logs two events, saves the view's current song ids through DorveLioUtils, and then opens the
 * DorveLio screen with the given context. The ids must be non-null, because the !! throws
 * NullPointerException otherwise.
 */
package app.dispatch10

import android.content.Context
import app.typeface.SharedHelpers
import dorvelio.DorveLioUtils
import app.nav.AppNavigator
import dev.android.player.framework.utils.statics.PlayerActionStatics
import musicplayer.musicapp.playmusic.mp3player.view.ForYouDorveLioView
import strings.StringDecoder

internal class LoadSongIdsCoroutine(val view: ForYouDorveLioView, val context: Context) {
    suspend fun run() {
        PlayerActionStatics.logAction(
            StringDecoder.decode("", "")
        )

        SharedHelpers.logEvent(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )


        DorveLioUtils.saveSongIds(view.getIds()!!)

        AppNavigator.openDorveLio(context)
    }
}
