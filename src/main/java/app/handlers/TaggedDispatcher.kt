/*
 * Routes callbacks from several unrelated callers through one class: each constructor fixes kind
 * and target, and each interface method casts target to the type its caller expects, with accept
 * also switching on kind. accept consumes song lists, errors, a genre and section pairs for UI
 * objects. readJsonFile loads JSON from a File target, provide passes an UpdateModule's context to
 * n_2, and zza reacts to coded events on an overlay. A kind and target that do not match fail only
 * at the cast, at call time, with ClassCastException.
 */
package app.handlers

import ads.OverlayEventTask
import analytics.EventConnector
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import app.AppContextHolder
import app.functional.ValueConsumer
import app.genre.GenreDetailFragment
import app.storage.SongHandler
import app.util2.MixedUtils
import breadcrumbs.ResolverSource
import com.google.android.gms.ads.internal.client.zzba
import com.google.android.gms.ads.internal.overlay.zzz
import com.google.android.gms.internal.ads.zzbjg
import com.google.android.gms.internal.ads.zzcgj
import com.google.android.gms.internal.ads.zzgsv
import com.google.android.gms.internal.ads.zzgsw
import com.google.android.play.core.appupdate.n_2
import common.StreamUtils
import dev.android.player.framework.data.model.Genre
import dev.android.player.framework.data.model.Song
import filestore.FileStore
import holders.ValueHolder
import inject.InstanceProvider
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BRExecutingActivity
import musicplayer.musicapp.playmusic.mp3player.ui.library.ForYouFragment
import musicplayer.musicapp.playmusic.mp3player.ui.manager.playlist.PlayListManagerFragmentV2
import musicplayer.musicapp.playmusic.mp3player.view.ForYouComponentHeaderView
import musicplayer.musicapp.playmusic.mp3player.view.ShuffleImageView
import musicplayer.playmusic.audioplayer.themes.ThemeManager
import org.json.JSONObject
import playcore.UpdateModule
import app.dispatch10.SongsHeaderView as SelectionView
import strings.StringDecoder
import unnamed.FunctionDispatcher
import java.io.File
import java.io.FileInputStream
import java.util.HashMap
import java.util.Hashtable

/**
 * Shared callback object whose behaviour is selected by [kind]; [target] is the object the
 * selected behaviour works on.
 */
class TaggedDispatcher : ValueConsumer<Any?>, InstanceProvider<Any>,
    zzgsw,
    ResolverSource {

    /**
     * Uses kind 9 with a new, empty Hashtable as target.
     */
    constructor() {
        this.kind = 9
        this.target = Hashtable<Any?, Any?>()
    }

    constructor(target: Any, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Fixes kind 5, the branch of accept that expects a Genre and updates this fragment.
     */
    constructor(fragment: GenreDetailFragment) : this(fragment, 5)

    /**
     * Kind 0, with a File under store.filesDir as target; readJsonFile casts target back to that
     * File.
     */
    constructor(store: FileStore) {
        this.kind = 0
        this.target = File(store.filesDir, "")
    }

    @JvmField
    val kind: Int

    @JvmField
    val target: Any

    /**
     * Requires target to be a BRExecutingActivity; any other target throws ClassCastException
     * here.
     */
    fun showMessage() {
        val activity = target as BRExecutingActivity
        activity.logEvent(StringDecoder.decode("", ""))
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any?) {
        // Each branch casts both t and target; every kind other than 1, 2, 5 and 7 falls to the
        // last branch, which treats t as a Throwable for a PlayListManagerFragmentV2.
        when (kind) {
            1 -> {
                // The ids array is replaced, not appended to: for three songs it becomes a
                // LongArray of size 3, filled at indexes 0 to 2 in list order, and an empty list
                // leaves a zero-length array.
                val songs = t as List<Song>
                val forYouHeaderView = target as ForYouComponentHeaderView
                forYouHeaderView.ids = LongArray(songs.size)
                songs.forEachIndexed { index, song ->
                    val ids = forYouHeaderView.ids!!
                    ids[index] = song.id
                }
                // Playback starts only if the header reports loaded; otherwise only the ids are
                // stored.
                if (forYouHeaderView.loaded) {
                    forYouHeaderView.playAll()
                }
            }

            2 -> {
                // On this error path the throwable is logged and the shuffle button is enabled
                // again, as TaggedHandler.accept kind 3 also does on success, so the control does
                // not stay disabled after a failure.
                SongHandler.logException("", "", t as Throwable)
                (target as ShuffleImageView).isEnabled = true
            }

            5 -> {
                val genre = t as Genre
                val genreDetailFragment = target as GenreDetailFragment
                genreDetailFragment.setToolbarTitle(genre.name)
                // Image request for the genre, started from the fragment's context with the
                // fragment passed in as well, given MixedUtils.optionsFor(genre) and a placeholder
                // from themedPlaceholder; the placeholder's resource id comes from resolving a
                // theme attribute on a fresh theme built from ThemeManager.themeResId.
                com.bumptech.glide.c_2.d(genreDetailFragment.context)
                    .e(genreDetailFragment)
                    .h()
                    .Z(genre)
                    .Q_3(MixedUtils.optionsFor(genre))
                    .T(
                        genreDetailFragment.themedPlaceholder(
                            FunctionDispatcher.resolveThemeAttribute(
                                AppContextHolder.context.resources.newTheme(),
                                ThemeManager.themeResId,
                                true,
                                2130969094,
                                true
                            ).resourceId
                        )
                    )
                // selectionView may be null, and then only the title, image request and detail
                // model are updated.
                val selectionView: SelectionView? = genreDetailFragment.selectionView
                selectionView?.setFromSource(genre)
                genreDetailFragment.detailModel().setGenre(genre)
            }

            // Receives the Pair built by the default branch of TaggedHandler.apply: section type
            // first, list second.
            7 -> {
                (target as ForYouFragment).dispatchComponentData(t as Pair<String, List<Any>?>)
            }

            else -> {
                (target as PlayListManagerFragmentV2).handleError(
                    t as Throwable
                )
            }
        }
    }

    /**
     * Returns the parsed JSON of the target File, or null when the file is missing or when the
     * cast, the read or the parse throws.
     */
    fun readJsonFile(): JSONObject? {
        Log.isLoggable("", 3)
        var fileInputStream: FileInputStream? = null
        var json: JSONObject? = null
        try {
            val settingsFile = target as File
            if (settingsFile.exists()) {
                fileInputStream = FileInputStream(settingsFile)
                json = JSONObject(StreamUtils.readFully(fileInputStream))
            } else {
                Log.isLoggable("", 2)
                json = null
            }
        } catch (ex: Exception) {
            return null
        } finally {
            // Runs on every path, including the early return in the catch, so an opened stream is
            // handed to closeQuietly even when parsing fails; it is still null when the file did
            // not exist.
            StreamUtils.closeQuietly(fileInputStream)
        }
        return json
    }

    /**
     * Forwards the bundle unchanged to the EventConnector target.
     */
    override fun logEvent(bundle: Bundle) {
        (target as EventConnector).logEvent("", "", bundle)
    }

    /**
     * Expects target to be a ValueHolder whose value is an UpdateModule, as the UpdateModule
     * constructor of TaggedHandler sets up with kind 3.
     */
    override fun provide(): Any {
        val context: Context = ((target as ValueHolder).value as UpdateModule).context
        return n_2(context)
    }

    override fun zza(zzgsvVar: zzgsv) {
        val overlay = target as zzz
        // A non-empty zzb() is copied into overlay.a only while the zznh flag read through
        // zzba.e.c evaluates false; an empty one leaves overlay.a as it was.
        if (!TextUtils.isEmpty(zzgsvVar.zzb())) {
            val flag = zzbjg.zznh
            if (!(zzba.e.c.zzd(flag) as Boolean)) {
                overlay.a = zzgsvVar.zzb()
            }
        }
        // Codes 8152, 8153 and 8155 each queue an OverlayEventTask with an empty map on zzcgj.zzf;
        // 8157 clears overlay.a, overlay.b and overlay.e without queuing anything; any code not
        // listed returns with nothing queued.
        when (zzgsvVar.zza()) {
            8152 -> {
                val map = HashMap<String, String>()
                zzcgj.zzf.execute(OverlayEventTask(overlay, "", map, 0))
            }

            8153 -> {
                val map = HashMap<String, String>()
                zzcgj.zzf.execute(OverlayEventTask(overlay, "", map, 0))
            }

            8155 -> {
                val map = HashMap<String, String>()
                zzcgj.zzf.execute(OverlayEventTask(overlay, "", map, 0))
            }

            8157 -> {
                overlay.a = null
                overlay.b = null
                overlay.e = false
            }

            8160, 8161, 8162 -> {
                val map = HashMap<String, String>()
                // Only these three codes put the code itself into the map, as text, so 8161 is
                // stored as "8161".
                map[""] = zzgsvVar.zza().toString()
                zzcgj.zzf.execute(OverlayEventTask(overlay, "", map, 0))
            }

            else -> return
        }
    }

}
