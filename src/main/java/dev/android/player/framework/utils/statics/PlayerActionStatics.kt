/*
 * Collects playback analytics. Events come in through sendAction or handleBuild, are routed to the
 * main-looper PlaybackTimerHandler when the caller is on another thread, and end in
 * SharedHelpers.logEvent via logEvent. Shared mutable fields such as currentPlaylist,
 * playerService and appForeground live in this object and are read and written without locking.
 * Build is a parcelable event description that can also go out as an in-package broadcast, and
 * Keys holds two values picked by Android version. String constants are taken from
 * StringDecoder.decode when the object is first loaded.
 */
package dev.android.player.framework.utils.statics

import android.content.Context
import android.content.Intent
import android.os.Message
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.AppContextHolder
import app.dispatch.HashTask
import app.prefs.AppPreferences
import app.prefs2.CachedPreferences
import app.tasks.ActionRunnable
import app.timer.DeferredActionRunnable
import app.timer.PlaybackTimerHandler
import app.typeface.SharedHelpers
import callbacks.PlayerActionCallback
import musicplayer.musicapp.playmusic.mp3player.MusicPlayerApplication
import player2.PlayerServiceClient
import app.util.AppUtils as SettingsHelper
import strings.StringDecoder

object PlayerActionStatics {
    @JvmField
    val categoryPlayer: String

    @JvmField
    val actionState: String


    @JvmField
    val keyDuration: String
    @JvmField
    val keyRepeat: String

    init {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")

        categoryPlayer = StringDecoder.decode("", "")
        actionState = StringDecoder.decode("", "")
        keyDuration = StringDecoder.decode("", "")
        keyRepeat = StringDecoder.decode("", "")
    }

    @JvmField
    val keyShuffle: String = StringDecoder.decode("", "")

    /** The event logged after a while of paused playback. */
    @JvmField
    val pausedEvent: String = StringDecoder.decode("", "")

    /** The event logged after a while of normal playback. */
    @JvmField
    val normalEvent: String = StringDecoder.decode("", "")
    @JvmField
    val keyQueue: String = StringDecoder.decode("", "")

    init {
        StringDecoder.decode("", "")
    }

    @JvmField
    var pendingAction: String = ""
    /**
     * The last playlist name set by setPlaylist or by a categoryPlayer Build in handleBuild.
     * playSource reads and writes this same field.
     */
    @JvmField
    var currentPlaylist: String = ""

    @JvmField
    var enabled: Boolean = false
    /**
     * Created on first access and bound to the main looper, so anything posted to it runs on the
     * main thread.
     */
    @JvmField
    val handlerLazy: Lazy<PlaybackTimerHandler> = lazy { PlaybackTimerHandler(android.os.Looper.getMainLooper()) }

    @JvmStatic
    val handler: PlaybackTimerHandler
        get() = handlerLazy.value

    /**
     * While this is null, logEvent drops every event.
     */
    @JvmField
    var playerService: HashTask? = null

    @JvmField
    val category: String = StringDecoder.decode("", "")

    @JvmField
    var isServiceRunning: Boolean = false

    @JvmField
    var appForeground: Boolean = false

    @JvmField
    var listener: PlayerActionCallback? = null

    @JvmStatic
    fun setAppForeground(foreground: Boolean) {
        appForeground = foreground
    }

    @JvmStatic
    fun track(category: String, action: String) {
        sendAction(category, action)
    }


    @JvmStatic
    fun handleBuild(build: Build) {
        val apk1 = StringDecoder.decode("", "")
        val iv = StringDecoder.decode("", "")
        // A Build with notify set to false skips logging but can still update currentPlaylist
        // below.
        if (build.notify) {
            val threadBeforeChange: Thread = handler.looper.thread
            // Threads are compared by name. A caller on the handler's own thread logs at once, and
            // any other thread posts an ActionRunnable so the log happens later on the main
            // looper.
            if (threadBeforeChange.name == Thread.currentThread().name) {
                // Null fields become empty strings, and actionName and actionValue are joined, so
                // "play" and "_1" give "play_1".
                logEvent(build.category ?: "", (build.actionName ?: "") + (build.actionValue ?: ""))
            } else {
                handler.post(ActionRunnable(build, 2))
            }
        }
        // Only a Build whose category equals categoryPlayer changes the playlist. This happens
        // whether or not notify was set, and before any posted log runs.
        if (TextUtils.equals(build.category ?: "", categoryPlayer)) {
            currentPlaylist = build.actionName ?: ""
        }
    }

    @JvmStatic
    fun sendAction(category: String, action: String) {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        // Uses the same thread check as handleBuild. From another thread the event is queued as a
        // DeferredActionRunnable, and logEvent runs later.
        if (handler.looper.thread.name == Thread.currentThread().name) {
            logEvent(category, action)
            return
        }
        handler.post(DeferredActionRunnable(0, category, action))
    }

    @JvmStatic
    fun broadcastAction(action: String?) {
        val context: Context = AppContextHolder.context
        val intent = Intent()
        // setPackage limits the broadcast to receivers in this app.
        intent.setPackage(context.packageName)
        intent.setAction(action)
        context.sendBroadcast(intent)
    }

    @JvmStatic
    fun broadcastBuild(build: Build) {
        val context: Context = AppContextHolder.context
        val intent = Intent()
        intent.setPackage(context.packageName)
        // The Build goes in as a Parcelable extra, so receivers rebuild it through Build.CREATOR.
        intent.putExtra(StringDecoder.decode("", ""), build)
        intent.setAction(StringDecoder.decode("", ""))
        context.sendBroadcast(intent)
    }

    @JvmStatic
    fun postFlag(canceled: Boolean) {
        // Both branches send message code 5. They differ only in the Boolean obj, which carries
        // canceled.
        if (canceled) {
            val h = handler
            val msg = Message.obtain()
            msg.what = 5
            msg.obj = true
            h.sendMessage(msg)
        } else {
            val h = handler
            val msg = Message.obtain()
            msg.what = 5
            msg.obj = false
            h.sendMessage(msg)
        }
    }

    @JvmStatic
    fun setPlaylist(playlistName: String) {
        currentPlaylist = playlistName
        // The playlist name is stored first and then sent as the action under categoryPlayer, so
        // the field is already set even if the log runs later on the main thread.
        val actionName = playlistName + ""
        sendAction(categoryPlayer, actionName)
    }

    /** [setPlaylist] under the names other screens call it. */
    @JvmStatic
    fun logAction(playlistName: String) = setPlaylist(playlistName)

    @JvmStatic
    fun record(playlistName: String) = setPlaylist(playlistName)

    @JvmStatic
    fun setActionSource(playlistName: String) = setPlaylist(playlistName)

    /** The list that the playing songs came from ([currentPlaylist]). */
    var playSource: String
        get() = currentPlaylist
        set(value) {
            currentPlaylist = value
        }


    @JvmStatic
    fun logEvent(category: String?, action: String?) {
        // A null or empty category or action ends the call with nothing logged.
        if (category == null || category.length == 0 || action == null || action.length == 0) {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            return
        }
        // The main event is logged first. The checks below run only for one category, and each
        // adds its own event, so one call can log several events.
        if (playerService != null) {
            val startupState: Int = MusicPlayerApplication.STARTUP_STATE
            SharedHelpers.logEvent(category, action)

            if (category == StringDecoder.decode("", "")) {
                if (PlayerServiceClient.isRepeating()) {
                    SharedHelpers.logEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                }
                if (PlayerServiceClient.isLoading()) {
                    SharedHelpers.logEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                }
                // This case covers a player that is neither loading nor repeating. If both of the
                // checks above are true, both of their events are logged.
                if (!PlayerServiceClient.isLoading() && !PlayerServiceClient.isRepeating()) {
                    SharedHelpers.logEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                }
                // Shuffle is checked separately, so it can add an event alongside any of the three
                // above.
                if (PlayerServiceClient.isShuffling()) {
                    SharedHelpers.logEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                }
                val prefs: CachedPreferences = AppPreferences.prefs
                val apk1 = StringDecoder.decode("", "")
                val mime1: String = AppPreferences.prefs.getString(apk1, "") as String
                // The setting-based event is logged only while this stored preference is empty.
                // Once it holds a value, the block is skipped.
                if (mime1.isEmpty()) {
                    // At most one branch matches, and a setting value that matches none logs
                    // nothing.
                    when (SettingsHelper.getPreferenceString()) {
                        StringDecoder.decode("", "") -> SharedHelpers.logEvent(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )

                        StringDecoder.decode("", "") -> SharedHelpers.logEvent(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )

                        StringDecoder.decode("", "") -> SharedHelpers.logEvent(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )

                        StringDecoder.decode("", "") -> SharedHelpers.logEvent(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )

                        StringDecoder.decode("", "") -> SharedHelpers.logEvent(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )

                        StringDecoder.decode("", "") -> SharedHelpers.logEvent(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )
                    }
                }
            }
        }
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
    }

    /**
     * Describes one event. category is fixed at construction, the other fields can be set
     * afterwards, and notify starts as true.
     */
    class Build : Parcelable {
        @JvmField
        val category: String?
        @JvmField
        var actionName: String? = null
        @JvmField
        var actionValue: String? = null
        @JvmField
        var notify: Boolean = true

        constructor(mime: String?) {
            this.category = mime
        }

        constructor() {
            this.category = null
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The field order must match BuildCreator.createFromParcel: category, actionName,
         * actionValue, then notify as one byte.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(category)
            dest.writeString(actionName)
            dest.writeString(actionValue)
            dest.writeByte((if (notify) 1 else 0).toByte())
        }

        companion object {
            @JvmField
            val CREATOR: BuildCreator = BuildCreator()
        }

        class BuildCreator : Parcelable.Creator<Build> {
            override fun createFromParcel(`in`: Parcel): Build {
                val mime1 = StringDecoder.decode("", "")
                val mime: String? = `in`.readString()
                val build1: Build = Build(mime)
                build1.actionName = `in`.readString()
                build1.actionValue = `in`.readString()
                // Any non-zero byte reads back as true, which matches the 1 or 0 written by
                // writeToParcel.
                build1.notify = `in`.readByte() != 0.toByte()
                return build1
            }

            override fun newArray(size: Int): Array<Build?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Holds two keys whose values depend on whether the device runs below API 33 or at API 33 and
     * above.
     */
    object Keys {
        @JvmField
        val keyPrimary: String
        @JvmField
        val keySecondary: String

        init {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")

            // Chosen once, when Keys is first loaded. The test is SDK_INT < 33, so API 33 and
            // newer get the second value.
            keyPrimary =
                if (android.os.Build.VERSION.SDK_INT < 33) StringDecoder.decode("", "") else StringDecoder.decode(
                    "",
                    ""
                )
            keySecondary =
                if (android.os.Build.VERSION.SDK_INT < 33) StringDecoder.decode("", "") else StringDecoder.decode(
                    "",
                    ""
                )
        }
    }
}
