/*
 * One class serves many unrelated callbacks: the integer kind, fixed at construction, chooses a
 * branch, and each branch casts the shared target and the incoming item to the types it needs, so
 * a mismatched pair fails with ClassCastException. accept and apply are the consumer and
 * transformer entry points. writeParams serialises a byte-array target to JSON, zza works on a
 * zzap target, and applyTransforms works on a list target. The constructors only set kind and
 * target.
 */
package app.lyrics

import android.content.Intent
import android.graphics.Path
import android.os.Bundle
import android.text.Html
import android.util.Base64
import android.util.JsonWriter

import androidx.appcompat.app.player.core.exception.PlayerFileNotFoundException

import albums.AlbumDetailFragment
import albums.AlbumsHeaderView
import albums.SongsLoadedCoroutine
import ui.library.artist.ArtistDetailFragment
import ui.library.artist.SongListLoadedCoroutine
import app.collections2.CollectionUtils3
import folders.FolderSongsLoadedCoroutine
import library.folder.FoldersDetailFragment
import app.functional.Transformer
import app.functional.ValueConsumer
import json.JsonWritable
import app.coroutines.CoroutineLauncher
import mapping.SongMapper
import app.nav.AppNavigator
import paths.PathUtils
import player2.PlayerServiceClient
import pool.ResourcePool
import reactive.FlowSource
import shapes.TrimPath
import app.sort.SortUtils as SongSorter
import app.storage.CoroutineHelper
import strings.StringDecoder
import tasks.TaskScheduler
import app.ui.special.BaseActivity
import utils.CommonUtils

import com.google.android.gms.ads.AdFormat
import com.google.android.gms.ads.internal.client.hsdp.HsdpDeepLinkServiceWrapper
import com.google.android.gms.ads.internal.client.hsdp.IHsdpPrewarmServiceCallback
import com.google.android.gms.ads.internal.util.client.zzf
import com.google.android.gms.ads.nonagon.signalgeneration.zzap
import com.google.android.gms.internal.ads.zzhcf
import com.google.android.gms.internal.ads.zzhcy
import com.google.common.collect.I_2
import com.google.common.util.concurrent.ListenableFuture

import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.IdType
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song
import dev.android.player.framework.utils.statics.PlayerActionStatics
import dev.android.player.lyrics.provider.data.LyricsFile

import io.reactivex.rxjava3.internal.operators.flowable.D_2
import io.reactivex.rxjava3.internal.operators.flowable.t_2

import java.io.IOException
import java.util.ArrayList
import java.util.stream.Collectors

import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.LyricsFragment
import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.fourthText
import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.thirdText
import musicplayer.musicapp.playmusic.mp3player.ui.manager.playlist.PlayListManagerFragmentV2
import musicplayer.musicapp.playmusic.mp3player.view.NowPlayingFavouriteView

class ActionHandler : Transformer<Any?, Any?>,
    ValueConsumer<Any?>, JsonWritable, zzhcf {
    @JvmField
    var target: Any? = null

    /**
     * accept and apply read this to pick a branch; kinds without a branch of their own fall
     * through to the else branch of each.
     */
    @JvmField
    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
        // Kind 14 leaves target null, kind 15 gets an empty list that applyTransforms can walk,
        // and every other kind gets a new ResourcePool built on TaskScheduler.INSTANCE.
        when (kind) {
            // kind 14 holds no target
            14 -> {}
            15 -> {
                val arr = ArrayList<Any?>()
                this.target = arr
            }
            else -> {
                this.target = ResourcePool(TaskScheduler.INSTANCE)
            }
        }
    }

    /**
     * Fixes kind at 3 and keeps only the callback as target.
     */
    constructor(wrapper: HsdpDeepLinkServiceWrapper, callback: IHsdpPrewarmServiceCallback) {
        this.kind = 3
        this.target = callback
    }

    /**
     * Stores the pair as given, with no check that target suits kind.
     */
    constructor(target: Any?, kind: Int) {
        this.target = target
        this.kind = kind
    }

    /**
     * Applies each visible TrimPath to mut in place, from the last entry to the first. Percentages
     * become fractions and the offset becomes a fraction of 360, so start 25, end 75 and offset 90
     * pass 0.25, 0.75 and 0.25. An empty list leaves mut unchanged.
     */
    fun applyTransforms(mut: Path) {
        val pts = target as ArrayList<TrimPath?>
        for (index in pts.indices.reversed()) {
            val pt = pts[index]
            // Null entries and entries flagged hidden are skipped; they do not end the loop.
            if (pt == null || pt.hidden) continue
            PathUtils.applyTrim(
                mut,
                pt.start.floatValue() / 100f,
                pt.end.floatValue() / 100f,
                pt.offset.floatValue() / 360f,
            )
        }
    }

    /**
     * Consumes one value whose expected type depends on kind: a Boolean, an Intent or a list of
     * songs.
     */
    override fun accept(item: Any?) {
        when (kind) {
            1 -> {
                val f = item as Boolean
                val t = target as NowPlayingFavouriteView
                NowPlayingFavouriteView.updateFavourite(t, f, false)
            }

            // Reacts to player broadcasts by action string. Actions not listed are ignored, and
            // metachanged and playstatechanged both refresh playback state.
            2 -> {
                val intent = item as Intent
                val baseActivity = target as BaseActivity

                when (intent.action) {
                    "musicplayer.musicapp.playmusic.mp3player.trackerror" -> {
                        val errorObj = intent.getSerializableExtra("Error")
                        val t = errorObj as? Throwable
                        intent.getStringExtra("name")
                        // A missing-file error selects one message resource. Any other error, or
                        // an extra that is missing or not a Throwable, selects the other.
                        val message = if (t is PlayerFileNotFoundException) {
                            baseActivity.getString(2131952278)
                        } else {
                            baseActivity.getString(2131951899)
                        }
                        BaseActivity.showMessage(baseActivity, message)
                    }
                    "musicplayer.musicapp.playmusic.mp3player.metachanged" -> baseActivity.refreshPlaybackState()
                    "musicplayer.musicapp.playmusic.mp3player.refresh" -> baseActivity.refresh()
                    "musicplayer.musicapp.playmusic.mp3player.playstatechanged" -> baseActivity.refreshPlaybackState()
                    "musicplayer.musicapp.playmusic.mp3player.playlistchanged" -> baseActivity.onPlaylistChanged()
                    "musicplayer.musicapp.playmusic.mp3player.playspeedchanged" -> {
                        intent.getFloatExtra("speed", 1f)
                        // Only a speed_state of -1 shows a message, parsed as HTML with flag 0
                        // (legacy mode); a missing extra defaults to 0 and shows nothing.
                        val pitchFactorBypassed = intent.getIntExtra("speed_state", 0)
                        if (pitchFactorBypassed == -1) {
                            val msg = Html.fromHtml(baseActivity.getString(2131952666), 0)
                            BaseActivity.showMessage(baseActivity, msg)
                        }
                    }
                }
            }

            // Kinds 4, 6 and 8 pass the loaded songs into a coroutine launched through
            // CoroutineLauncher with the scope CommonUtils gives for the target fragment; kind 4
            // passes false where 6 and 8 pass true.
            4 -> {
                val songs = item as List<Song>
                val albumDetailFragment = target as AlbumDetailFragment
                CoroutineLauncher.launch(
                    CommonUtils.getLifecycleScope(albumDetailFragment),
                    null,
                    null,
                    { albumDetailFragment.SongsLoadedCoroutine(songs, false) },
                    3,
                )
            }

            5 -> {
                val items = item as List<*>
                val albumsHeaderView = target as AlbumsHeaderView
                AlbumsHeaderView.showAlbums(albumsHeaderView, items as List<Album>)
            }

            6 -> {
                val songs = item as List<Song>
                val artistDetailFragment = target as ArtistDetailFragment
                CoroutineLauncher.launch(
                    CommonUtils.getLifecycleScope(artistDetailFragment),
                    null,
                    null,
                    SongListLoadedCoroutine(artistDetailFragment, songs, true, null),
                    3,
                )
            }

            8 -> {
                val songs = item as List<Song>
                val fragment = target as FoldersDetailFragment
                CoroutineLauncher.launch(
                    CommonUtils.getLifecycleScope(fragment),
                    null,
                    null,
                    FolderSongsLoadedCoroutine(fragment, songs, true, null),
                    3,
                )
            }

            10 -> {
                val hasLyrics = item as Boolean
                val lyricsFragment = target as LyricsFragment
                // Title and artist are set only when lyrics exist. binding must be non-null here
                // or the !! throws NullPointerException, and a null artist name falls back to the
                // decoded string.
                if (hasLyrics) {
                    lyricsFragment.binding!!.fourthText.text = lyricsFragment.song?.title
                    lyricsFragment.binding!!.thirdText.text =
                        lyricsFragment.song?.artistName ?: StringDecoder.decode("", "")
                }
            }

            else -> {
                // Every kind not matched above, including 0 and 3, lands here and treats the item
                // as a song list. The song ids are sent to the player as a LongArray and the
                // player screen is opened; requireContext throws IllegalStateException if the
                // fragment is not attached.
                val songs = item as List<Song>
                val playListManagerFragmentV2 = target as PlayListManagerFragmentV2
                PlayerActionStatics.setPlaylist(StringDecoder.decode("", ""))
                PlayerServiceClient.play(
                    songs.map { it.id }.toLongArray(),
                    0,
                    0L,
                    IdType.NA,
                    false,
                )
                AppNavigator.openPlayer(playListManagerFragmentV2.requireContext())
            }
        }
    }

    /**
     * Kind 0 turns a LyricsFile into a stream source, and every other kind rebuilds the target
     * playlist around a song list.
     */
    override fun apply(item: Any?): Any? {
        when (kind) {
            0 -> {
                val lyricsFile = item as LyricsFile
                // An empty lyrics file yields the wrapped target; otherwise the file itself is
                // passed to t_2.
                return if (CloudIndex.isEmpty(lyricsFile)) {
                    FlowSource.wrap(target as D_2<*>)
                } else {
                    t_2(lyricsFile)
                }
            }

            else -> {
                val songs = item as List<Song>
                val distinctArtistsAndAlbumsPlaylist = target as PlayList
                val songsParam = songs
                // The return value is not kept, so songs and songsParam, which are the same list,
                // carry whatever order this call leaves; the sort order is looked up by the
                // playlist id.
                SongSorter.sortByStatuses(
                    songsParam,
                    Song::class.java,
                    CoroutineHelper.getSortOrder(distinctArtistsAndAlbumsPlaylist.id),
                )

                // Each song is mapped through SongMapper(4) into the string list stored on the new
                // playlist.
                val artistAlbumIdFormatted = songs.stream()
                    .map(I_2(SongMapper(4)))
                    .collect(Collectors.toList())

                // An empty song list gives a count of 0 and the default cover; otherwise the first
                // song in the list becomes the cover.
                val coverSong = if (songs.isNotEmpty()) songs[0] else PlayList.DEFAULT_COVER
                // All other fields are copied from the target playlist, so only the count, the
                // string list and the cover differ.
                return PlayList(
                    distinctArtistsAndAlbumsPlaylist.id,
                    distinctArtistsAndAlbumsPlaylist.type,
                    distinctArtistsAndAlbumsPlaylist.name,
                    songsParam.size,
                    distinctArtistsAndAlbumsPlaylist.order,
                    artistAlbumIdFormatted as List<String>,
                    coverSong,
                    distinctArtistsAndAlbumsPlaylist.cover2,
                    distinctArtistsAndAlbumsPlaylist.addTime,
                )
            }
        }
    }

    /**
     * Writes a params object holding the target bytes as body or bodydigest, plus bodylength. A
     * target that is not a ByteArray throws ClassCastException after the params object has already
     * been opened.
     */
    @Throws(IOException::class)
    override fun writeParams(jsonWriter: JsonWriter) {
        jsonWriter.name("params").beginObject()
        val bytes = target as ByteArray
        // The threshold and bodylength use the raw byte count, not the Base64 length: 9,999 bytes
        // go inline, while 12,000 bytes give bodylength 12000 and no body.
        val length = bytes.size
        // Flag 0 is Base64.DEFAULT, which inserts line breaks into long output.
        val encoded = Base64.encodeToString(bytes, 0)
        // Small bodies are written inline, larger ones only as a digest.
        if (length < 10000) {
            jsonWriter.name("body").value(encoded)
        } else {
            val sha256 = zzf.d(encoded, "")
            // When the zzf call returns null, neither body nor bodydigest is written, only
            // bodylength.
            if (sha256 != null) {
                jsonWriter.name("bodydigest").value(sha256)
            }
        }
        jsonWriter.name("bodylength").value(length.toLong())
        jsonWriter.endObject()
    }

    /**
     * Requests a future from the zzap target using its b field, the BANNER format name and an
     * empty Bundle. A NullPointerException thrown along the way is handed to zzhcy.zzc, and that
     * result is returned instead.
     */
    override fun zza(): ListenableFuture<*> {
        val zzapVar = target as zzap
        return try {
            val zze = zzapVar.b
            val adFormat = AdFormat.BANNER
            zzapVar.x2(zze, null, adFormat.name, null, null, Bundle()).zza()
        } catch (e: NullPointerException) {
            zzhcy.zzc(e)
        }
    }
}
