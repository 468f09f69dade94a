/*
 * Wraps a MusicPlaybackTrack as a play queue item keyed by the track's mId. The id, equality and
 * URI all come from mId, while hashing and text are left to the track itself.
 */
package player2

import android.content.ContentUris
import android.net.Uri
import app.database.ProviderContract
import dev.android.player.framework.data.model.MusicPlaybackTrack
import queue.PlayQueueItem

public class PlaybackTrackItem(@JvmField val track: MusicPlaybackTrack) : PlayQueueItem {
    public override fun getId(): Long {
        return track.mId
    }

    public override fun equals(other: Any?): Boolean {
        return other is PlaybackTrackItem && other.track.mId == track.mId
    }

    public override fun hashCode(): Int {
        return track.hashCode()
    }

    public override fun toString(): String {
        return track.toString()
    }

    public override fun toUri(): Uri {
        // For example, mId 42 yields the table's content URI with /42 appended.
        return ContentUris.withAppendedId(ProviderContract.ThreadTable.CONTENT_URI, track.mId)
    }
}
