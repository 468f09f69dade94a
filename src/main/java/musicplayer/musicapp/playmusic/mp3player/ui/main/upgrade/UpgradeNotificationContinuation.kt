/*
 * Invokes the given action once, directly in the calling coroutine.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.main.upgrade

import app.pinyin.DispatchFunction

internal suspend fun show(action: DispatchFunction) {
    action.invoke()
}
