/*
 * A grid layout manager that always reports it cannot scroll vertically.
 */
package musicplayer.musicapp.playmusic.mp3player.view

import androidx.recyclerview.widget.GridLayoutManager

class `RecommendArtistsComponentViewFake$manager$1` protected constructor() : GridLayoutManager(null, 0) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
