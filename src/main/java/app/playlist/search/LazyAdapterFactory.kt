package app.playlist.search

import android.os.Handler
import android.os.Looper
import app.songs.SongAdAdapter
import musicplayer.musicapp.playmusic.mp3player.view.TopTrackComponentView

/** Creates a lazily made object; [kind] says which: 2 the top tracks' adapter, 5 a main-thread Handler, 8 a song list adapter. */
class LazyAdapterFactory<T>(private val kind: Int) : () -> T {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        2 -> TopTrackComponentView.TrackAdapter()
        5 -> Handler(Looper.getMainLooper())
        8 -> SongAdAdapter()
        else -> Unit
    } as T
}
