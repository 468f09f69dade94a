/*
 * Serves as one callback object for several listener, consumer and transformer interfaces, with
 * type choosing the branch in accept and target cast to whatever class each method needs. accept
 * starts album playback, reports a load error on the hidden-items screen, fills the artist edit
 * form, or refreshes the top-tracks count in the playlist manager. apply turns a loaded song list
 * into a new PlayList. The other methods hand events, readiness checks and elapsed times on to
 * target. Each method only works when target has the class that method casts it to.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch7

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.adapters.DriveMapper
import app.collections2.CollectionUtils3
import lists.ListConverter
import app.storage.CoroutineHelper
import app.log.LogUtils
import app.dispatch5.ActionHandler
import app.dispatch5.ClientListener
import app.functional.Transformer
import app.functional.ValueConsumer
import app.hidden.ui.HiddenItemsFragment
import app.measurement.tasks.ActionListener
import player2.PlayerServiceClient
import app.scheduler.util.SchedulerTask
import app.utils.CommonUtils
import app.util2.MixedUtils
import com.google.android.gms.ads.internal.zzk
import com.google.android.gms.common.api.internal.ClientEvents.EventState as zaaz
import com.google.android.gms.common.api.internal.ClientEvents.Listener as zam
import com.google.android.gms.internal.ads.zzfzg
import com.google.android.gms.measurement.internal.zzlj_2 as zzlj
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.data.model.IdType
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song
import java.util.stream.Collectors
import musicplayer.musicapp.playmusic.mp3player.ui.edit.EditArtistFragment
import musicplayer.musicapp.playmusic.mp3player.ui.manager.playlist.PlayListManagerFragmentV2

class MultiCallback(
    val target: Any,
    val type: Int
) : ClientListener, ActionListener, ValueConsumer<Any?>, zam, z5.c_2<Any>, zzfzg,
    Transformer<Any, Any> {
    override fun accept(v: Any?) {
        when (type) {
            3 -> {
                val ids = v as List<Long>
                // Plays the given song ids starting at index 0, with the album's id and
                // IdType.Album as the source.
                PlayerServiceClient.play(ListConverter.convert(CollectionUtils3.toMutableList(ids)), 0, (target as Album).id, IdType.Album, false)
            }
            4 -> {
                // The error is logged with an empty tag and message, and the loading view is then
                // hidden.
                LogUtils.logError("", "", v as Throwable)
                val fragment = target as HiddenItemsFragment
                val binding = fragment.binding
                if (binding != null) {
                    binding.loadingView.visibility = View.GONE
                }
            }
            5 -> {
                val artist = v as Artist
                val fragment = target as EditArtistFragment
                // Each of the two fields gets the result of its own newInstance call.
                artist.newInstance().also { fragment.artist = it }
                artist.newInstance().also { fragment.originalArtist = it }
                fragment.binding!!.nameEdit.setText(artist.name)
                // Puts the cursor after the last character of the name; a null name puts it at 0.
                fragment.binding!!.nameEdit.setSelection(
                    artist.name?.length ?: 0
                )
                MixedUtils.loadImage(artist, fragment.binding!!.coverImage)
            }
            else -> {
                // Every type other than 3, 4 and 5 arrives here.
                val songs = v as List<Song?>
                val fragment = target as PlayListManagerFragmentV2
                val smartPlaylists = fragment.manageAdapter
                if (smartPlaylists != null) {
                    val cover = PlayList.TOP_TRACKS
                    // Changes songCount on the object that PlayList.TOP_TRACKS refers to, so any
                    // other code that reads that object sees the new count too.
                    cover.songCount = songs.size
                    smartPlaylists.update(cover, null)
                }
            }
        }
    }

    /**
     * Builds a new PlayList from a loaded song list. The result keeps id, type, name, order,
     * cover2 and addTime from target and takes its count, cover list and cover song from the list,
     * e.g. 12 songs give a count of 12.
     */
    override fun apply(t: Any): Any {
        val songs = t as List<Song?>
        val playList = target as PlayList

        // Runs before the list is read, so any reordering it does decides which song becomes the
        // cover and the order of songCovers.
        CommonUtils.sortByStatuses(songs, Song::class.java, CoroutineHelper.getSortOrder(playList.id))
        val cover: Song

        // Each song is mapped to one entry, so songCovers has the same length as songs.
        val songCovers = songs.stream()
            .map(DriveMapper(ActionHandler(6), 1))
            .collect(Collectors.toList())

        // An empty list falls back to PlayList.DEFAULT_COVER; otherwise the first song after
        // sorting is the cover.
        cover = if (songs.isNotEmpty()) {
            songs[0] as Song
        } else {
            PlayList.DEFAULT_COVER
        }

        return PlayList(
            playList.id, playList.type, playList.name,
            songs.size,
            playList.order, songCovers, cover, playList.cover2, playList.addTime
        )
    }

    override fun onEvent(appId: String?, name: String?, params: Bundle?) {
        val client = target as zzlj
        // Only events without an app id may arrive here
        if (!TextUtils.isEmpty(appId)) {
            throw IllegalStateException("Unexpected call on client side")
        }
        // The params bundle is passed on unchanged, with the fixed values "auto" and "_err" in
        // front of it.
        client.j("auto", "_err", params)
    }

    override fun zza(): Any {
        return (target as SchedulerTask).value
    }

    fun isReady(): Boolean {
        val d = (target as zaaz).d
        // A null d gives false, and i() is not called in that case.
        return d != null && d.i()
    }

    /**
     * The elapsed time is now minus start, e.g. start 1000 and now 1250 passes 250 on.
     */
    override fun zza(code: Int, startTimeMillis: Long) {
        val now = System.currentTimeMillis()
        (target as zzk).h.zzb(code, now - startTimeMillis)
    }

    /**
     * Works like the two-argument zza, but also passes message along with the elapsed time.
     */
    override fun zzb(code: Int, startTimeMillis: Long, message: String?) {
        val now = System.currentTimeMillis()
        (target as zzk).h.zzf(code, now - startTimeMillis, message)
    }
}
