/*
 * Seeds preset playlists, fixes title case and reads MediaStore playlists with their member file
 * paths. `addPredefinedPlaylists` keeps the keys of presets already added as a JSON array in
 * preferences, so one preset is never created twice across runs. `getPlaylists` calls
 * `getPlaylistPaths` once per playlist row, so each playlist costs one extra query.
 */
package app.media.query

import android.provider.MediaStore
import android.provider.MediaStore.Audio.Playlists
import android.text.TextUtils
import androidx.core.content.edit
import app.analytics.logEvent
import app.library.db.PlaylistRepository
import app.prefs.AppPreferences
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.PredefinedPlaylist
import dev.android.player.framework.storage.sync.MusicSyncService
import org.json.JSONArray
import java.io.IOException

object PlaylistUtils {

  /**
   * creates up to (3 - [userAddedPlaylists]) randomly picked predefined playlists that haven't been added yet
   * */
  @JvmStatic
  fun addPredefinedPlaylists(predefinedPlaylists: ArrayList<PredefinedPlaylist>, userAddedPlaylists: Int) {
    try {
      // This can be zero or negative once the user has three or more playlists, and the `take`
      // below then clamps it to 0. One user playlist allows 2 new presets, while 4 gives -1, so
      // none are made.
      val maxCreatePlaylist = 3 - userAddedPlaylists

      //1. get predefined playlist which user has added
      val predefinedPlaylistsAdded = AppPreferences.prefs
          .getString("added_predefined_playlists", "[]") as String

      // Insertion order keeps the saved JSON stable, and the set removes duplicate keys.
      val finalisedPlaylistKeys = LinkedHashSet<String>().apply {
        val arrayOfAddedPlaylistKeys = JSONArray(predefinedPlaylistsAdded)
        for (i in 0 until arrayOfAddedPlaylistKeys.length()) {
          add(arrayOfAddedPlaylistKeys.getString(i))
        }
      }

      //2. get all non added predefined playlists
      val remeaningPlaylists = predefinedPlaylists.filterTo(ArrayList()) {
        it.key !in finalisedPlaylistKeys
      }

      //3. now get random playlist from it and add it to the user
      val playlistsToBeAdded = remeaningPlaylists.shuffled()
          .take(minOf(maxCreatePlaylist, remeaningPlaylists.size).coerceAtLeast(0)).toMutableList()

      playlistsToBeAdded.forEach {
        val inserted = PlaylistRepository.createPlaylist(3, it.name, null)
        // Only ids above 0 count as created, so a failed insert is left out of the saved keys and
        // can be tried again on a later call.
        if (inserted > 0) {
          logEvent("PresetPlaylist", "PV")
          logEvent("PresetPlaylist", capitalize(it.key))
          // The preset's key is stored against the new id, not its display name.
          PlaylistRepository.setPlaylistName(inserted, it.key)
          finalisedPlaylistKeys.add(it.key)
          it.toString()
        } else {
          it.toString()
        }
      }

      //4. update the final playlists to pref string
      val finalisedPlaylistJsonArray = JSONArray().apply {
        finalisedPlaylistKeys.forEach {
          put(it)
        }
      }
      // `commit = false` writes the preferences asynchronously through `apply`.
      AppPreferences.prefs.edit(commit = false) {
        putString("added_predefined_playlists",
            finalisedPlaylistJsonArray.toString())
      }

      when {
        // "3" is logged whenever any preset was created, however many there were. Otherwise the
        // user's own count is logged when it is above zero.
        maxCreatePlaylist > 0 && playlistsToBeAdded.isNotEmpty() -> {
          logEvent("PresetPlaylist_Count", "3")
        }
        userAddedPlaylists > 0 -> {
          logEvent("PresetPlaylist_Count", userAddedPlaylists.toString())
        }
      }
    } catch (e: Exception) {
    }
  }

  @JvmStatic
  fun capitalize(str: String): String {
    return try {
      // The first character is uppercased after lowercasing the rest, so "hELLO" becomes "Hello"
      // and "" stays "".
      val initialised = str.lowercase()
      if (initialised.isNotEmpty()) {
        initialised[0].uppercase() + initialised.substring(1)
      } else initialised
    } catch (ignored: Throwable) {
      str
    }
  }

  /**Get the paths of audio files in a playlist*/
  @JvmStatic
  @Throws(IOException::class)
  fun getPlaylistPaths(
      mediaSyncService: MusicSyncService, playlistId: Long): List<String>
  {
    val cursor = mediaSyncService.contentResolver.query(
        MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId), null, null, null,
        MediaStore.Audio.Playlists.Members.PLAY_ORDER + " ASC"
    )

    // The set drops repeated paths and keeps each one at its first play-order position.
    val playlistPaths: MutableSet<String> = LinkedHashSet()
    cursor?.use {
      while (it.moveToNext()) {
        // A null DATA value throws NullPointerException here and aborts the whole read.
        val path = it.getString(it.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA))!!
        playlistPaths.add(path)
      }
    }
    return playlistPaths.toList()
  }

  /**Get playlists added after the given time*/
  @JvmStatic
  fun getPlaylists(mediaSyncService: MusicSyncService, recentlyAddedTime: Long): ArrayList<PlayList>
  {
    val playLists = ArrayList<PlayList>()
    val playListCursor = mediaSyncService.contentResolver.query(Playlists.EXTERNAL_CONTENT_URI, null,
            "${Playlists.DATE_ADDED} > ?", arrayOf(recentlyAddedTime.toString()), null)

    playListCursor?.use {
      while (it.moveToNext()) {
        // Rows with an empty or null name are skipped.
        if (!TextUtils.isEmpty(it.getString(it.getColumnIndexOrThrow(Playlists.NAME)))) {
          val playlist = PlayList()
          playlist.name = it.getString(it.getColumnIndexOrThrow(Playlists.NAME))
          playlist.id = it.getLong(it.getColumnIndexOrThrow(Playlists._ID))
          playlist.paths = getPlaylistPaths(mediaSyncService, playlist.id)
          playLists.add(playlist)
        }
      }
    }
    return playLists
  }
}
