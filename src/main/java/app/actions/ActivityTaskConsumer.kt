package app.actions

import androidx.appcompat.app.AppCompatActivity
import dev.android.player.framework.data.model.IdType
import dev.android.player.framework.data.model.Song
import io.reactivex.rxjava3.functions.Consumer
import player2.PlayerServiceClient

/** Plays the songs it is given next, as the song menu's "Play next" does ([kind] is the caller's kind number). */
class ActivityTaskConsumer(private val activity: AppCompatActivity, private val kind: Int) : Consumer<List<Song>> {
    override fun accept(songs: List<Song>) {
        PlayerServiceClient.enqueue(activity, songs.map { it.id }.toLongArray(), 0L, IdType.NA)
    }
}
