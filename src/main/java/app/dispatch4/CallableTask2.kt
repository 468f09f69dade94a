/*
 * Runs one lookup or side job on a target object, choosing the branch from an integer kind and
 * returning whatever that branch produces. Results vary by branch: an Int index, a Boolean, Unit,
 * an Artist or null, an Album, or the playlist loader's result. Several branches block the calling
 * thread on repository results. The target is cast inside each branch, so the kind and the
 * target's type must match.
 */
package app.dispatch4

import app.dispatch6.MapperAdapter
import app.dispatch6.ScanMapper
import app.dispatch6.ScanPredicate
import app.fileutil.SongExclusions
import app.hidden.ui.ExplorerFragment
import app.hidden.ui.HideSongsHelper
import app.mediastore.AlbumLoader
import app.prefs.DeviceStorageUtils
import player.PlaybackState
import app.themeselect.DispatchFunction
import albums.AlbumDetailFragment
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.data.model.Directory
import dev.android.player.framework.data.model.Song
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.operators.observable.l_2
import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import java.util.stream.Collectors
import musicplayer.musicapp.playmusic.mp3player.ui.edit.EditArtistFragment
import musicplayer.musicapp.playmusic.mp3player.ui.manager.playlist.PlayListManagerFragmentV2
import music.library.AlbumIdFilter
import music.library.AlbumIdPredicate
import music.library.IdFilter
import music.library.MusicRepository
import strings.StringDecoder

/**
 * Callable that runs one of several lookups on [target], chosen by [kind].
 */
class DispatchCallable(@JvmField val target: Any, @JvmField val kind: Int) :
  Callable<Any?> {
  override  fun call(): Any? {
    // The kind must match the target's type or the cast throws ClassCastException; any kind other
    // than 0 to 4 goes to the playlist branch.
    return when (kind) {
   // The result is -1 when the list is empty or no song matches the current id, since that is what
   // indexOfFirst returns.
   0 -> {
     with(target as List<Song>) {
       //找到当前播放的歌的位置
       this.indexOfFirst { it.id ==  PlaybackState.currentSongId }
     }
          }
   1 -> {with(target as ExplorerFragment) {
       // Clearing first keeps repeated runs from adding the same volume paths twice; the branch
       // returns the Boolean from addAll.
       rootPaths.clear()
       val paths = DeviceStorageUtils.getStorageVolumePaths(getContext())
       StringDecoder.decode("", "")
       rootPaths.addAll(paths)
     }}
   2 -> {with(target as Directory) {
         // blockingGet waits until the repository delivers the whole song list.
         val stream = (MusicRepository.Holder.instance.songs().blockingGet() as List<Song>).stream()
         val filterFunction = DispatchFunction(this, 2)
         // Songs that pass the predicate built around this directory are mapped and collected into
         // a list, which is then handed to the hide helper.
         val filtered = stream.filter(ScanPredicate(filterFunction, 2))
         val mapper = ScanMapper(2)
         val list = filtered.map(MapperAdapter(mapper, 1)).collect(Collectors.toList())
         HideSongsHelper.hideSongs(list as List<Song?>)
         // The directory's path is removed from the exclusions only after its songs are hidden;
         // the branch returns Unit.
         SongExclusions.removeExcludedPath(this.path)
         Unit
       } }
   3 -> {with(target as EditArtistFragment) {
         val repository = MusicRepository.Holder.instance
         // A null value fails the Number cast, so this branch needs an artist id to be set.
         val id = (artistId.value as Number).toLong()
         // If the artist stream emits nothing before the timeout, it falls back to an empty stream
         // and blockingFirst returns the empty default, so the search finds nothing and the branch
         // returns null.
         val artists = repository.artists()
         val unit = TimeUnit.SECONDS
         (artists
           .timeout(3L, l_2.a, Observable.empty())
           .blockingFirst(Collections.emptyList()) as List<Artist>)
           .stream()
           .filter(IdFilter(id, 0))
           .findFirst()
           .orElse(null)
       } }
   4 -> {with(target as AlbumDetailFragment) {
       val repository = MusicRepository.Holder.instance
       val currentId = albumId
       val albums = repository.albums()
       val unit = TimeUnit.SECONDS
       // The album lookup uses the same timeout and empty fallback as the artist branch, so a slow
       // repository gives null here instead of hanging.
       var album = (albums
           .timeout(3L, l_2.a, Observable.empty())
           .blockingFirst(Collections.emptyList()) as List<Album>)
           .stream()
           .filter(AlbumIdFilter(currentId))
           .findFirst()
           .orElse(null)
       // When the repository has no match, the albums are loaded again through AlbumLoader with
       // this fragment's context.
       if (album == null) {
           val context = requireContext()
           val lookupId = albumId
           album = (AlbumLoader.loadAlbums(context).blockingGet() as List<Album>)
               .stream()
               .filter(AlbumIdPredicate(lookupId))
               .findFirst()
               .orElse(null)
       }
       // The last fallback builds a bare Album that carries only the id, so this branch never
       // returns null. For example, id 42 found in neither source gives an empty Album with id 42.
       if (album == null) {
           album = Album()
           album.id = albumId
       }
       album
   } }
          else -> (target as PlayListManagerFragmentV2).loadPlaylists()
        }
    }
}
