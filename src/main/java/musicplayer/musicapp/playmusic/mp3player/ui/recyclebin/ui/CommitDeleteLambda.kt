/*
 * Hands the given trash songs to the view model's trash backend, then posts a Deleted event
 * carrying how many there were.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.recyclebin.ui

import app.trash.TrashSong

class CommitDeleteLambda(
    private val viewModel: RecycleBinViewModel,
    private val songs: List<TrashSong>,
) {
    operator fun invoke() {

        viewModel.trashFiles.delete(songs)
        viewModel._events.postValue(RecycleBinViewModel.RecycleBinEvent.Deleted(songs.size))

    }
}
