/*
 * Holder whose kind decides what payload and extra contain: a label and message for toString, a
 * counter and flag for tryAcquire and release, or a target and fragment for accept. In the counter
 * form, both tryAcquire and release hold the object's monitor. Each release must therefore follow
 * a successful tryAcquire.
 */
package playlist

import android.widget.toast.ToastCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity as k
import androidx.room.RoomDatabase
import app.functional.ValueConsumer
import app.storage.SongHandler
import strings.StringDecoder
import dev.android.player.framework.data.model.PlayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import musicplayer.musicapp.playmusic.mp3player.ui.manager.playlist.PlayListManagerFragmentV2
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.CreatePlaylistDialog2

class PlayListUpdateHandler constructor(
    val kind: Int,
    var payload: Any?,
    var extra: Any?,
) : ValueConsumer<Any?> {

    /**
     * String.format runs here, so a format that does not match args throws at construction.
     */
    constructor(source: RefreshState, format: String, args: Array<Any?>) : this(
        kind = 0,
        payload = source.label(),
        extra = java.lang.String.format(format, *args),
    )

    /**
     * config is not stored; the count starts at 0 and the flag false, so tryAcquire succeeds until
     * the flag is set.
     */
    constructor(config: RoomDatabase) : this(
        kind = 1,
        payload = AtomicInteger(0),
        extra = AtomicBoolean(false),
    )

    constructor(kind: Int) : this(
        kind = kind,
        payload = null,
        extra = null,
    ) {
        when (kind) {
            4 -> {
                this.payload = AtomicInteger()
                this.extra = AtomicInteger()
            }
        }
    }

    constructor(target: Any?, fragment: Fragment, kind: Int) : this(
        kind = kind,
        payload = target,
        extra = fragment,
    )

    override fun toString(): String = when (kind) {
        // For example, label "db" and message "busy" give "<db>: busy".
        0 -> "<" + (payload as String) + ">: " + (extra as String)
        else -> super.toString()
    }

    // Counts one more blocker unless the flag held in extra is already set.
    fun tryAcquire(): Boolean {
        synchronized(this) {
            return if (!(extra as AtomicBoolean).get()) {
                (payload as AtomicInteger).incrementAndGet()
                true
            } else {
                false
            }
        }
    }

    override fun accept(value: Any?) {
        when (kind) {
            2 -> {
                val data = value as PlayList
                val playListManagerFragmentV2 = extra as PlayListManagerFragmentV2
                val oldPlayList = payload as PlayList
                try {
                    // Copies fields onto the instance the adapter already holds, so refreshItem
                    // receives that same object with the new values.
                    oldPlayList.songCount = data.songCount
                    oldPlayList.paths = data.paths
                    oldPlayList.cover = data.cover
                    playListManagerFragmentV2.getAdapter().refreshItem(oldPlayList)
                } catch (e: Exception) {
                    StringDecoder.decode("", "")
                    PlayListManagerFragmentV2.handleError(playListManagerFragmentV2, e)
                }
            }
            else -> {
                SongHandler.logException("", "", value as Throwable)
                // Here payload must be the activity and extra the dialog; the toast shows before
                // the dismiss, which is allowed even after state is saved.
                ToastCompat.c(payload as k, 2131952264, false).g()
                (extra as CreatePlaylistDialog2).dismissAllowingStateLoss()
            }
        }
    }

    fun release() {
        synchronized(this) {
            (payload as AtomicInteger).decrementAndGet()
            // The decrement comes before the check, so an extra release throws with the count
            // already at -1.
            if ((payload as AtomicInteger).get() < 0) {
                throw IllegalStateException("Unbalanced call to unblock() detected.")
            }
        }
    }
}
