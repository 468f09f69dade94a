/*
 * Acts as a multi-role callback. mHandler is fixed at construction and picks how accept() treats
 * its value, while target and payload hold the objects that role needs and are cast back on each
 * use. Modes 1 and 2 send a list of track ids to the player queue for an artist or a playlist.
 * Mode 7 completes a pick in the add-to-playlist dialog, and any other mode treats the value as a
 * file-open error. The ViewPager constructor sets it up as an insets listener, get() combines two
 * store providers into a StoreBundle, and clear() drops both references.
 */
package app.ui.dispatch

import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import errors.DefaultErrorHandler
import app.fileutil.DisplayNameLoader
import app.fileutil.FileOpenHelper
import app.functional.ValueConsumer
import app.handlers.CallbackAdapter
import app.vallavex.VallaVexHandler
import app.nav.Navigation
import app.schedulers.AppSchedulers
import app.typeface.SharedHelpers
import datastore.PlayerStore
import datastore.SettingsStore
import datastore.StoreBundle
import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.data.model.IdType
import dev.android.player.framework.data.model.PlayList
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.internal.operators.flowable.m_2
import kotlin.math.min
import musicplayer.musicapp.playmusic.mp3player.ui.main.MainActivity
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.AddToPlaylistDialog
import player2.PlayerServiceClient
import provider.scoped.DelegatingProvider
import provider.scoped.TypedProvider
import scheduler.android.MainScheduler
import strings.StringDecoder

class ActionHandler : ValueConsumer<Any?>, DelegatingProvider<Any?>, OnApplyWindowInsetsListener {

    // Selects which role this instance plays in accept().
    val mHandler: Int
    /**
     * Its type depends on the role: an activity, PlayList, MainActivity, Rect, int array or
     * provider. Every read casts it, so a mismatched type throws ClassCastException.
     */
    var target: Any? = null
    /**
     * This is the second role-dependent object, for example an Artist, PlayList, dialog, Uri,
     * ViewPager, float array or provider, paired with target by the constructor used.
     */
    var payload: Any? = null

    constructor(
        handler: Int,
        target: Any?,
        extra: Any?
    ) {
        this.mHandler = handler
        this.target = target
        this.payload = extra
    }

    constructor() {
        this.mHandler = 4
    }

    /**
     * Sets two stops, where each int pairs with the float at the same index: start at 0 and end at
     * 1.
     */
    constructor(start: Int, end: Int) {
        this.mHandler = 3
        this.target = intArrayOf(start, end)
        this.payload = floatArrayOf(0.0f, 1.0f)
    }

    /**
     * Sets three evenly spaced stops: start at 0, center at 0.5 and end at 1.
     */
    constructor(start: Int, center: Int, end: Int) {
        this.mHandler = 3
        this.target = intArrayOf(start, center, end)
        this.payload = floatArrayOf(0.0f, 0.5f, 1.0f)
    }

    /**
     * The Rect is allocated once here and reused as scratch space by every onApplyWindowInsets
     * call.
     */
    constructor(viewPager: ViewPager) {
        this.mHandler = 6
        this.target = Rect()
        this.payload = viewPager
    }

    /**
     * Copies both lists into arrays of indices.size. weights must hold at least that many
     * elements, or the copy throws IndexOutOfBoundsException.
     */
    constructor(indices: ArrayList<Int>, weights: ArrayList<Float>)
            : this(
        handler = 3,
        target = IntArray(indices.size) {
            indices[it]
        },
        extra = FloatArray(indices.size) {
            weights[it]
        }
    )

    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val viewPager: ViewGroup = this.payload as ViewPager
        // The pager applies its own insets first. If that consumes them, the children get nothing
        // further.
        val newInsets = ViewCompat.onApplyWindowInsets(
            v,
            insets
        )
        if (newInsets.isConsumed) return newInsets
        // Starts from the pager's insets. Each side then shrinks to the smallest value any child
        // leaves.
        val inset: Rect = this.target as Rect
        inset.left = newInsets.systemWindowInsetLeft
        inset.top = newInsets.systemWindowInsetTop
        inset.right = newInsets.systemWindowInsetRight
        inset.bottom = newInsets.systemWindowInsetBottom
        for (i in 0 until viewPager.childCount) {
            // Every child receives the same uncut insets, so one page consuming them cannot starve
            // the next.
            val inferredWindowInsets = ViewCompat.dispatchApplyWindowInsets(
                viewPager.getChildAt(i),
                newInsets
            )
            // For example, a top of 48 with children returning 48 and 0 ends as a top of 0.
            inset.left = min(
                inferredWindowInsets.systemWindowInsetLeft,
                inset.left
            )
            inset.top = min(
                inferredWindowInsets.systemWindowInsetTop,
                inset.top
            )
            inset.right = min(
                inferredWindowInsets.systemWindowInsetRight,
                inset.right
            )
            inset.bottom = min(
                inferredWindowInsets.systemWindowInsetBottom,
                inset.bottom
            )
        }
        // The result carries the per-side minimum. With no children it equals the pager's own
        // insets.
        return newInsets.replaceSystemWindowInsets(
            inset.left,
            inset.top,
            inset.right,
            inset.bottom
        )
    }

    /**
     * Requires target and payload to be the settings and player providers. Both are read on every
     * call, so each call builds a fresh StoreBundle.
     */
    override fun get(): Any {
        val activity = this.target as TypedProvider<SettingsStore>
        val fragment = this.payload as TypedProvider<PlayerStore>
        return StoreBundle(activity.get(), fragment.get())
    }

    fun clear() {
        this.target = null
        this.payload = null
    }

    override fun accept(value: Any?) {
        when(mHandler) {
            1 -> {
                // The value must be a list of track ids. They are unboxed into a LongArray and
                // tagged with the artist id as their source.
                val items = value as List<Long>
                val activity = target as AppCompatActivity
                PlayerServiceClient.addToQueue(
                    activity,
                    items.toLongArray(),
                    (payload as Artist).id,
                    IdType.Artist
                )
            }

            2 -> {
                // Same as mode 1, but the source is the playlist id.
                val items = value as List<Long>
                val activity = target as AppCompatActivity
                PlayerServiceClient.enqueue(
                    activity,
                    items.toLongArray(),
                    (payload as PlayList).id,
                    IdType.Playlist
                )
            }

            7 -> {
                val position = value as Int
                val dialog = payload as AddToPlaylistDialog
                val playlist = target as PlayList
                // A type 3 playlist logs an extra event, plus a second event keyed by its
                // predefined key when one exists.
                if (playlist.type == 3) {
                    SharedHelpers.logEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                    val predefinedKey = playlist.getPredefinedKey()
                    if (predefinedKey != null) {
                        SharedHelpers.logEvent(
                            StringDecoder.decode("", ""),
                            (predefinedKey + StringDecoder.decode("", ""))
                        )
                    }
                }
                // An optional Pair in the dialog arguments is logged as an event name and value.
                // Anything else, or missing arguments, is ignored.
                val obj: Any? = dialog.arguments?.getSerializable(
                    StringDecoder.decode("", "")
                )
                var p: Pair<*, *>? = null
                if (obj is Pair<*, *>) {
                    p = obj
                }
                if (p != null) {
                    SharedHelpers.logEvent(
                        p.first.toString(),
                        p.second.toString()
                    )
                }
                val launcher = AddToPlaylistDialog.launcher
                val size = dialog.selectedPaths.size
                val activity: FragmentActivity? = dialog.activity
                // Logging and navigation need a live activity. If the dialog is detached, both are
                // skipped, but the dialog is still dismissed below.
                activity?.let { mActivity ->
                    if (playlist.id == PlayList.SPECIAL_ID_FAVORITE) {
                        // The favorites check comes before the type check, so favorites log their
                        // own event even when their type is 3.
                        SharedHelpers.logEvent(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )
                    } else if (playlist.type == 3) {
                        SharedHelpers.logEvent(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )
                    } else {
                        SharedHelpers.logEvent(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )
                    }
                    Navigation.open(
                        mActivity,
                        playlist.id,
                        2131952307
                    )
                }
                // This runs whether or not an activity was available.
                dialog.dismissSafely()
            }

            else -> {
                // Here the value must be a Throwable and target a MainActivity.
                val e = value as Throwable
                val activity = this.target as MainActivity
                // Only a FileOpenException has a Uri in payload to resolve. Other errors show the
                // generic file error with no extra detail.
                if (e is FileOpenHelper.FileOpenException) {
                    val fileUri = this.payload as Uri
                    try {
                        val loader = DisplayNameLoader(activity, fileUri)
                        Flowable.bufferSize()
                        // The display-name load runs on the given schedulers. Its result goes to
                        // CallbackAdapter with code 13, and its errors go to the shared handler.
                        val subscriber = Flowable.fromPublisher(
                            m_2(loader)
                                .subscribeOn(AppSchedulers.mainThreadScheduler)
                                .observeOn(MainScheduler.mainScheduler)
                        )
                            .subscribe(
                                CallbackAdapter(activity, 13),
                                DefaultErrorHandler.handler
                            )
                        // The subscription is registered together with the activity.
                        VallaVexHandler.register(activity, subscriber)
                    }
                    catch (ex: Exception) {
                        // Setup failures are printed and swallowed, so the event below is still
                        // logged.
                        ex.printStackTrace()
                    }
                }
                else {
                    FileOpenHelper.showFileError(activity, null)
                }
                // This is logged for both kinds of error.
                SharedHelpers.logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }
        }
    }
}
