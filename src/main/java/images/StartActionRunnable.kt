package images

import musicplayer.musicapp.playmusic.mp3player.view.SearchView

/** The start action of a search view's icon animation ([kind] 1: the icon starts from its own place). */
class StartActionRunnable(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) {
            SearchView.resetTranslation(target as SearchView)
        }
    }
}
