package app.fileutil

import io.reactivex.rxjava3.functions.Consumer
import musicplayer.musicapp.playmusic.mp3player.ui.main.MainActivity

/** Opens the file at the path that an opened uri resolved to, and plays it. */
class OpenPathConsumer(private val activity: MainActivity) : Consumer<String> {
    override fun accept(path: String) {
        FileOpenHelper.openFile(activity, path, true)
    }
}
