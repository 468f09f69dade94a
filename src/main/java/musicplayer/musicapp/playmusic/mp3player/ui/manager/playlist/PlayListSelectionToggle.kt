/*
 * Row selection callback. It adds or removes the playlist's id in the fragment's selectedIds, then
 * refreshes the title, actions and select-all state.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.manager.playlist

import dev.android.player.framework.data.model.PlayList

class PlayListSelectionToggle(val fragment: PlayListManagerFragmentV2) : (Boolean, PlayList) -> Unit {
    override fun invoke(selected: Boolean, playlist: PlayList) {
        if (selected) {
            fragment.selectedIds.add(playlist.id)
        } else {
            fragment.selectedIds.remove(playlist.id)
        }
        // These refreshes run after the set changes, so they see the new selection.
        fragment.updateTitleAndActions()
        fragment.updateSelectAllState()
    }
}
