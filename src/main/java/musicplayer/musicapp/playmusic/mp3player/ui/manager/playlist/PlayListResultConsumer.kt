/*
 * The mode is fixed when the object is built. The one-argument constructor selects mode 1, which
 * casts the value to a list of song ids, copies it into a LongArray and enqueues it with
 * PlayerServiceClient. The two-argument constructor selects mode 0, which casts the value to
 * Throwable and passes it to the fragment's handleError.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.manager.playlist

import dev.android.player.framework.data.model.IdType
import dev.android.player.framework.data.model.PlayList
import player2.PlayerServiceClient
import strings.StringDecoder

/**
 * Mode 0 handles a failure, mode 1 hands a list of song ids to the player.
 */
class PlayListResultConsumer private constructor(
    private val fragment: PlayListManagerFragmentV2,
    private val mode: Int
) : db.f_2<Any> {

    constructor(fragment: PlayListManagerFragmentV2) : this(fragment, 1)

    constructor(fragment: PlayListManagerFragmentV2, playlist: PlayList) : this(fragment, 0)

    override fun accept(value: Any) {
        // Any mode other than 0 takes the enqueue branch, and a value of the wrong type there
        // throws ClassCastException.
        when (mode) {
            0 -> {
                StringDecoder.decode("", "")
                PlayListManagerFragmentV2.handleError(fragment, value as Throwable)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val ids = value as List<Long>
                PlayerServiceClient.enqueue(fragment.getContext(), ids.toLongArray(), 0L, IdType.NA)
            }
        }
    }
}
