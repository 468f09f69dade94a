package app.actions

import androidx.appcompat.app.AppCompatActivity
import dev.android.player.framework.data.model.Song
import io.reactivex.rxjava3.functions.Consumer
import musicplayer.musicapp.playmusic.mp3player.business.delete.DeleteSongCompat

/** Deletes the songs it is given through [DeleteSongCompat] ([kind] is the caller's kind number). */
class ActivityTaskConsumer(private val activity: AppCompatActivity, private val kind: Int) : Consumer<List<Song>> {
    override fun accept(songs: List<Song>) {
        DeleteSongCompat.delete(activity, songs)
    }
}
