package musicplayer.musicapp.playmusic.mp3player.ui.playlist

import dorvelio.DorveLioUtils

// Body of the coroutine launched by PlayListDailyDetailFragment.playDorveLio
suspend fun playDorveLio(
    songIds: LongArray
) {
    DorveLioUtils.preloadSongs(songIds)
}
