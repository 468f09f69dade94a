package app.manager.songs

import dev.android.player.framework.data.model.PlayQueue

// removes the hidden songs from the list shown by the adapter
internal suspend fun SongsManagerFragment.removeHideSongsCoroutine() {
    songAdapter.removeSelectedSongs()
    if (argument is PlayQueue) {
        applyFilter(null)
    }
}
