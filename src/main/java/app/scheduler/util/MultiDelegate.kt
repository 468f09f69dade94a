/*
 * MultiDelegate routes many unrelated callbacks through one class: each interface method switches
 * on kind and casts target to the type that branch needs, so a mismatched kind and target fails
 * with ClassCastException only when the callback runs. accept pushes incoming values into UI
 * objects such as a timer picker, playback, a loading view, a feed and a playlist manager. apply
 * fetches lyrics or sorts playlist songs, and get builds transport and scheduling objects or
 * returns target. The remaining methods start a handler thread, pass datastore corruption on, set
 * native ad media and open search, and each call builds its objects afresh.
 */
package app.scheduler.util

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.RemoteException

import androidx.appcompat.app.AppCompatActivity
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.c_2

import app.function2.Function1
import clock.WallTimeSource
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.internal.client.zzfb
import com.google.android.gms.ads.internal.util.client.zzo
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.zzbmh
import com.google.android.gms.internal.playcore_hsdp.zzg
import contracts.ResultContract
import app.storage.CoroutineHelper
import app.media3.KindedHolder
import provider.scoped.DelegatingProvider
import inject.Factory
import listing.ListPage
import lists.ListConverter
import app.lyrics.LyricsRepository
import lyricsapi.LyricsSource
import player2.PlayerServiceClient as PlaybackHelper
import providers.InstanceProvider
import app.functional.Transformer
import app.functional.ValueConsumer
import results.ResultLauncher
import scheduling.SchedulerClient
import scheduling.SchedulerConfig
import sorting.SongsSortByUtil
import store.EventSchemaManager
import suppliers.InstanceSupplier
import strings.StringDecoder
import transport.BackendContextFactory
import uptime.UptimeSource

import dev.android.player.framework.data.model.IdType
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song
import dev.android.player.lyrics.provider.data.LyricsResponse

import java.util.ArrayList
import java.util.HashMap

import kotlin.jvm.internal.Ref

import musicplayer.musicapp.playmusic.mp3player.business.delete.DeleteResultCallback
import musicplayer.musicapp.playmusic.mp3player.business.timer.TimerStatusDialog
import musicplayer.musicapp.playmusic.mp3player.ui.library.ForYouFragment
import musicplayer.musicapp.playmusic.mp3player.ui.main.IndexFragment
import musicplayer.musicapp.playmusic.mp3player.ui.main.AllSongsViewModel as IndexViewModel
import musicplayer.musicapp.playmusic.mp3player.ui.manager.playlist.PlayListManagerFragmentV2
import musicplayer.musicapp.playmusic.mp3player.ui.manager.PlaylistSongsFragment

/**
 * Carries several callbacks in one class: [kind] picks the behaviour and
 * [target] is the object that behaviour works on.
 */
class MultiDelegate(@JvmField val target: Any?, @JvmField val kind: Int) :
    ValueConsumer<Any>,
    Transformer<Any, Any?>,
    InstanceSupplier<Any?>,
    Factory<Any?>,
    zzg,
    zzbmh,
    c_2<Any?>,
    android.view.View.OnClickListener {

    /** Kind 12: the search bar of the [IndexFragment] toolbar opens the search screen. */
    override fun onClick(v: android.view.View) {
        // Clicks are ignored for every other kind.
        if (kind == 12) {
            (target as IndexFragment).startActivity(
                android.content.Intent(v.context, musicplayer.musicapp.playmusic.mp3player.ui.search.SearchActivity::class.java)
            )
        }
    }

    /**
     * Uses a new empty HashMap as target with kind 4, so get returns that map.
     */
    constructor() : this(HashMap<String, String?>(), 4) {
        HashMap<String, String?>()
    }

    companion object {
        /**
         * Wraps [instance] so that [get] hands it back.
         */
        @JvmStatic
        fun of(instance: Any?): MultiDelegate {
            // A null instance is rejected at once, so get never returns null for delegates built
            // here.
            if (instance == null) {
                throw NullPointerException("instance cannot be null")
            }
            // Kind 9 has no branch in get, so it falls through to returning target.
            return MultiDelegate(instance, 9)
        }
    }

    /**
     * Handles [param] according to [kind].
     *
     * @param param the input value
     */
    override fun accept(param: Any) {
        when (kind) {
            1 -> {
                // Kind 1: param is the selected time as a Long; binding is asserted non-null, so a
                // call after the dialog's view is gone throws NullPointerException.
                val timerSelectTime = param as Long
                (target as TimerStatusDialog).binding!!.timePicker
                    .setTime(timerSelectTime)
                return
            }

            5 -> {
                // Kind 5: the songs play from index 0 with the playlist's id and IdType.Playlist
                // as the source; the final false is passed unchanged.
                val selected = param as MutableList<Song?>
                val songDtoList = ListConverter.convert(selected as MutableList<Song?>)
                PlaybackHelper.play(
                    songDtoList,
                    0,
                    (target as PlayList).id,
                    IdType.Playlist,
                    false
                )
                return
            }

            10 -> {
                // Kind 10: when loadingView is null, the update is skipped.
                val hotWords = param as MutableList<Any?>
                (target as ListPage).loadingView?.setData(hotWords)
                return
            }

            12 -> {
                // Kind 12: param must be a Pair of a key and an optional list, cast unchecked
                // before dispatch.
                val component = param as Pair<*, *>
                (target as ForYouFragment).dispatchComponentData(component as Pair<String, List<Any>?>)
                return
            }

            13 -> {
                // Kind 13: an empty list skips the refresh, so the existing daily data stays.
                if ((param as MutableList<*>).isNotEmpty()) {
                    // the view model is read before the update is passed on
                    (target as IndexFragment).viewModel
                    IndexViewModel.refreshDaily(param as List<Song>)
                }
                return
            }

            else -> {
                // Any other kind, including 4, is treated as the playlist manager update.
                val targets = param as MutableList<PlayList?>
                val userPlaylists = ArrayList<PlayList>()
                for (pl in targets) {
                    // Entries with SPECIAL_ID_CREATE_NEW are dropped so only real playlists are
                    // shown and counted; a null entry throws. Example: [create-new, A, B] gives
                    // two items and a count of 2.
                    if (pl!!.id == PlayList.SPECIAL_ID_CREATE_NEW) {
                        continue
                    }
                    userPlaylists.add(pl)
                }
                (target as PlayListManagerFragmentV2).requireAdapter().setItems(userPlaylists)
                // The header count and the subject receive the same filtered list after the
                // adapter does.
                target.headerView?.setPlaylistCount(userPlaylists.size)
                target.playlistsSubject.onNext(userPlaylists as MutableList<PlayList?>)
                return
            }
        }
    }

    /**
     * Transforms [param] according to [kind].
     *
     * @param param the input value
     * @return the output
     */
    override fun apply(param: Any): Any? {
        when (kind) {
            2 -> {
                // Kind 2: the response is passed with target as the lyrics source, and the
                // repository's result is returned.
                param as LyricsResponse
                return LyricsRepository.fetchLyricsFile(LyricsRepository, target as LyricsSource, param)
            }

            else -> {
                param as MutableList<Song?>
                // Every other kind sorts playlist songs in place.
                val fragment = target as PlaylistSongsFragment
                // The sort status is loaded once and kept on the fragment, so later calls reuse
                // it.
                if (fragment.sortStatus == null) {
                    fragment.sortStatus = CoroutineHelper.loadSortStatus(fragment.requireContext())
                }
                // If loading still gives null, the call throws
                // UninitializedPropertyAccessException instead of sorting.
                val sortStatus = fragment.sortStatus
                    ?: throw UninitializedPropertyAccessException(
                        "lateinit property " + StringDecoder.decode("", "") + " has not been initialized"
                    )
                // The same list instance is sorted and then returned.
                SongsSortByUtil.insertionSort(param, Song::class.java, sortStatus)
                return param
            }
        }
    }

    override fun b(corruptionException: CorruptionException): Any? {
        // The corruption is handed to target, which must be a one-argument function; its result is
        // returned as it is.
        return (target as Function1<CorruptionException, Any?>).invoke(corruptionException)
    }

    /**
     * Registers a one-off result launcher on the activity under a unique key and starts it.
     */
    fun registerAndLaunch() {
        // Appending System.nanoTime keeps each key distinct, so repeated calls register separate
        // launchers instead of replacing one.
        val key = StringDecoder.decode("", "") + System.nanoTime()
        // The reference exists before registering so the callback can reach the launcher that
        // register returns; element is filled right after.
        val launcherRef = Ref.ObjectRef<ResultLauncher>()
        val launcher = (target as AppCompatActivity).activityResultRegistry
            .register(key, ResultContract(), DeleteResultCallback(launcherRef))
        launcherRef.element = launcher
        // The contract is launched with a null input.
        launcher.launch(null)
    }

    /**
     * Returns the object built for [kind], or [target] itself.
     *
     * @return a result
     */
    override fun get(): Any? {
        when (kind) {
            3 -> {
                // Kind 3: target holds the context in value; the wall-time and uptime sources are
                // built with kinds 14 and 13.
                val context = (target as KindedHolder).value as Context
                val wallTime = WallTimeSource(14)
                val uptime = UptimeSource(13)
                return BackendContextFactory(context, wallTime, uptime)
            }

            // Kind 6: the context comes from the provider at call time and is paired with the
            // named events database and the class's schema version.
            6 -> return EventSchemaManager(
                (target as InstanceProvider).get() as Context,
                "com.google.android.datatransport.events",
                EventSchemaManager.SCHEMA_VERSION
            )

            7 -> {
                // Kind 7: the config is read from the provider on each call, so every call makes a
                // new client.
                val config = (target as DelegatingProvider<*>).get() as SchedulerConfig
                return SchedulerClient(config)
            }

            else -> return target
        }
    }

    /**
     * target names the thread; each call starts a new thread whose looper runs until it is quit,
     * and the returned handler posts to that looper.
     */
    override fun zza(): Any {
        // priority 10 is the background thread priority
        val handlerThread = HandlerThread(target as String?, 10)
        handlerThread.start()
        return Handler(handlerThread.looper)
    }

    override fun zza(content: MediaContent?) {
        // When the ad view has no b, the call does nothing.
        val mb = (target as NativeAdView).b ?: return
        try {
            // Only zzfb content is forwarded through its a field; null clears the media, and any
            // other MediaContent is logged instead of applied.
            if (content is zzfb) {
                mb.zzdE(content.a)
            } else if (content == null) {
                mb.zzdE(null)
            } else {
                zzo.a("Use MediaContent provided by NativeAd.getMediaContent")
            }
        } catch (e: RemoteException) {
            zzo.c()
        }
    }
}
