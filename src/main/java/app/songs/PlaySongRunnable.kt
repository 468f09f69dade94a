/*
 * Starts playback of a tapped song within its list and then opens the player screen;
 * SongAdAdapter's row click posts it to the event bus. Playback gets the ids of all the adapter's
 * items, starts at the tapped song's index, and carries the adapter's source id and type.
 */
package app.songs

import app.nav.AppNavigator
import app.functional.RemoteRunnable
import dorvelio.UsageReporter

import android.app.Activity
import android.content.Context

import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song

import player2.PlayerServiceClient

import strings.StringDecoder

class PlaySongRunnable(
    val holder: SongAdAdapter.SongViewHolder,
    val adapter: SongAdAdapter,
    val song: Song,
    val context: Context,
) : RemoteRunnable {
    override fun run() {
        if (adapter.fromSource is PlayList && (adapter.fromSource as PlayList).id == PlayList.SPECIAL_ID_DAILY_PLAYLIST) {
            UsageReporter.reportUsage(StringDecoder.i("", ""), null)
        }

        // indexOf gives -1 when the song is no longer among the adapter's items.
        PlayerServiceClient.play(
            adapter.items.map { it.id }.toLongArray(), adapter.items.indexOf(
                song
            ), adapter.sourceKey.first, adapter.sourceKey.second, false
        )

        AppNavigator.openPlayer(context as Activity)
    }
}
