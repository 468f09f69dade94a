/*
 * Bundles several small callbacks into one class, where the same owner and arg are read as
 * different types depending on which interface method runs. get() picks what it builds by id,
 * while accept() and apply() ignore id and always cast owner and arg to one fixed pair of types. A
 * caller must therefore build each instance with an owner and arg that match the method it will
 * invoke, or the cast fails with ClassCastException.
 */
package app.playlist.tasks

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.analytics.logEvent
import app.checked.CheckedListenerPair
import app.bootstrap.FirstCheckedListener
import app.collections2.CollectionUtils3 as CollectionUtils
import app.functional.Transformer
import app.functional.ValueConsumer
import inject.Factory as InstanceFactory
import app.media3.KindedHolder
import app.library.db.PlaylistRepository
import app.scheduler.util.MultiDelegate as SongHider
import app.text.StringUtils
import dev.android.player.framework.data.model.Genre
import dev.android.player.framework.data.model.IdType
import dev.android.player.framework.data.model.PlayList
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.AddToPlaylistDialog
import player2.PlayerServiceClient
import provider.scoped.DelegatingProvider
import provider.scoped.TypedProvider
import strings.StringDecoder

class MultiTaskWrapper(val id: Int, val owner: Any, val arg: Any) : InstanceFactory<Any>,
    ValueConsumer<List<*>>, DelegatingProvider<Any>, Transformer<Long, Any> {


    override fun get(): Any {

        // id 0 yields a BoxCheckedListener; every other id, not only 1, yields a
        // CheckedListenerPair of the owner's and then the arg's listener.
        return when (id) {
            0 -> BoxCheckedListener(
                (owner as KindedHolder).value as Context, (arg as SongHider).get() as BRActivityFunctionRef
            )

            else -> CheckedListenerPair(
                (owner as TypedProvider<*>).get() as FirstCheckedListener,
                (arg as TypedProvider<*>).get() as FirstCheckedListener
            )
        }
    }

    /**
     * Copies songs into a mutable list and queues them tagged with the genre's id and
     * IdType.Genre.
     */
    override fun accept(songs: List<*>) {
        PlayerServiceClient.addToQueue2(
            owner as AppCompatActivity,
            CollectionUtils.toMutableList(songs),
            (arg as Genre).id,
            IdType.Genre
        )
    }

    /**
     * value is never read. The result comes only from adding the dialog's selected songs to
     * owner's playlist, and events are logged only for type 3 playlists.
     */
    override fun apply(value: Long): Any {
        val playlist = owner as PlayList
        if (playlist.type == 3) {
            if (StringUtils.hasText(playlist.name)) {
                logEvent(StringDecoder.decode("", ""),playlist.name + StringDecoder.decode("", ""))
            }
            logEvent(StringDecoder.decode("", ""),StringDecoder.decode("", ""))
        }

        return PlaylistRepository.addSongs(playlist.id, (arg as AddToPlaylistDialog).selectedSongs())
    }


}
