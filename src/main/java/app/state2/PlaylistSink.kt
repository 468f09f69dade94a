/*
 * Serves three roles, chosen by what its two fields hold. With a map and no view it gives a cached
 * read-only snapshot through value. With an activity and a PlayList it adds each received track
 * list to that playlist. With an InstanceHolder and a provider it builds a SessionProcessChecker.
 * Each member casts the fields to its own types, so calling a member that does not match how the
 * object was built fails its casts.
 */
package app.state2

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import datastore.DataStoreKey
import datastore.SessionProcessChecker
import dev.android.player.framework.data.model.IdType
import dev.android.player.framework.data.model.PlayList
import di.ComponentFactory
import di.ComponentProvider
import di.InstanceHolder
import io.reactivex.rxjava3.functions.Consumer
import java.util.Collections
import playback.PlayerRemote

class PlaylistSink(
  val context: Any?,
  var view: Any?,
) : Consumer<Any>,
  ComponentFactory<Any> {
  /**
   * Starts with an empty map and no cached view, so that value builds its snapshot on first read.
   */
  constructor() : this(HashMap<Any?, Any?>(), null)

  // Lazily caches an unmodifiable copy of the map.
  val `value`: Map<Any?, Any?>
    /**
     * Synchronized, so concurrent first reads build only one snapshot. Once it is cached, later
     * changes to the backing map are not seen.
     */
    @Synchronized get() {
      if (view == null) {
        @Suppress("UNCHECKED_CAST")
        view = Collections.unmodifiableMap(HashMap(context as HashMap<Any?, Any?>))
      }
      @Suppress("UNCHECKED_CAST")
      return view as Map<Any?, Any?>
    }

  override fun accept(tracks: Any) {
    val list = tracks as List<*>
    // The received list is copied with toList and sent with the id of the playlist held in view.
    PlayerRemote.addToPlaylist(
      context as AppCompatActivity,
      list.toList(),
      (view as PlayList).id,
      IdType.Playlist,
    )
  }

  override fun get(): Any {
    val appContext = (context as InstanceHolder).instance as Context
    // The provider must yield a DataStoreKey, and the holder's instance must be a Context.
    val key = (view as ComponentProvider<*>).get() as DataStoreKey
    return SessionProcessChecker(appContext, key)
  }
}
