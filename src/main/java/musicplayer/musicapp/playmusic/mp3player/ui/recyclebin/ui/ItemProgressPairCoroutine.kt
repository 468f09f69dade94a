package musicplayer.musicapp.playmusic.mp3player.ui.recyclebin.ui

import app.player.multi.MultiMusicPlayer

/**
 * Tính toán thời lượng, vị trí phát của item đang mở
 */
private fun itemProgressPair(player: MultiMusicPlayer): Pair<Long, Long> {
    val duration = player.currentPlayer.duration
    val playedPosition = player.currentPlayer.currentPosition
    return Pair(duration, playedPosition)
}
