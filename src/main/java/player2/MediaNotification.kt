/*
 * Builds the media-style notification for a MediaSessionCompat and keeps the session's custom
 * actions in step with it. buildExtras checks a content provider for a row that matches the
 * current item and stores the answer as a boolean under favoriteExtra. buildNotification reads
 * that boolean under the same key. When metadata or playback state is missing, buildNotification
 * returns a minimal placeholder. Otherwise it assembles five actions whose PendingIntents go to
 * PlayerService or to a media-button receiver, then writes a rebuilt playback state with refreshed
 * custom-action icons back to the session. The companion holds the shared channel id, the lazily
 * read icon setting, the channel setup run before each build and the action helpers.
 */
package player2

import android.app.Notification
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.TextUtils
import android.view.KeyEvent
import androidx.media.session.MediaButtonReceiver
import app.bootstrap.AudioFocusHelper
import app.database.ProviderContract
import app.notify.ChannelReceiverUtils
import app.notify.FallbackChannelUtils
import app.notify.MixedSystemUtils
import app.prefs.ValueSupplier
import cache.DownloadCache
import channels.ChannelSettingsUtils
import dev.android.player.business.service.PlayerService
import androidx.media.app.NotificationCompat.MediaStyle
import androidx.core.app.NotificationCompat.Action as NotificationAction
import androidx.core.app.NotificationCompat.Builder as NotificationBuilder
import notification.NotificationManagerHelper
import playback.NotificationAdapter
import strings.StringDecoder
import visibility.ChannelVisibilityUtils

public class MediaNotification : NotificationAdapter {
    /**
     * buildNotification stamps this with the current time only when it holds -1; any other value
     * is left as it is.
     */
    var startTime: Long = 0

    /**
     * Returns an empty bundle when the session has no metadata. Otherwise favoriteExtra is always
     * written, and it is false unless the query finds at least one row. An empty id or a null
     * cursor also gives false.
     */
    public override fun buildExtras(context: Context, session: MediaSessionCompat): Bundle {
        val extras = Bundle()
        val controller = session.controller
        val metadata = controller.metadata
        if (metadata != null) {
            val id = controller.metadata.getString(StringDecoder.decode("", ""))
            var isFav = false
            if (!TextUtils.isEmpty(id)) {
                val settings = ProviderContract.SessionColumns.CONTENT_URI
                val where =
                    StringDecoder.decode("", "")
                val args = arrayOf(id, StringDecoder.decode("", ""))
                // Only the row count matters, so the cursor is closed right after it is read.
                val cursor = context.contentResolver.query(settings, null, where, args, null)
                if (cursor != null) {
                    val hasFav = cursor.getCount() > 0
                    cursor.close()
                    isFav = hasFav
                }
            }
            extras.putBoolean(favoriteExtra, isFav)
        }
        return extras
    }

    /**
     * Without metadata or playback state it returns a plain titled notification on the same
     * channel and leaves the session untouched. Only the full path rewrites the session's playback
     * state.
     */
    public override fun buildNotification(context: Context, session: MediaSessionCompat, extra: Bundle): Notification {
        val controller = session.controller
        val metadata = controller.metadata
        if (metadata == null || controller.playbackState == null) {
            // The channel must exist before a builder targets channelId on API 26 and above, so
            // both paths call this first.
            ensureNotificationChannel(context)
            val builder = NotificationBuilder(context, channelId)
            builder.setSmallIcon(2131231307)
            builder.setContentTitle(context.getString(2131951692))
            builder.setOnlyAlertOnce(true)
            builder.setLocalOnly(true)
            builder.setShowWhen(false)
            builder.setVisibility(1)
            return builder.build()
        }
        val artist = controller.metadata.getString(StringDecoder.decode("", ""))
        val album = controller.metadata.getString(StringDecoder.decode("", ""))
        val title = controller.metadata.getString(StringDecoder.decode("", ""))
        val iconMetadata = controller.metadata
        val iconKey = StringDecoder.decode("", "")
        var icon: Bitmap? = null
        // A failed bitmap read is swallowed, which leaves the notification without a large icon
        // instead of failing the whole build.
        try {
            icon = iconMetadata.getBitmap(iconKey)
        } catch (e: Exception) {
        }
        controller.metadata.getString(StringDecoder.decode("", ""))
        // 3 is PlaybackStateCompat.STATE_PLAYING. The result picks the play/pause icon and also
        // decides whether the notification is ongoing.
        val isPlaying = controller.playbackState.state == 3
        val isFav = extra.getBoolean(favoriteExtra, false)
        val playPauseIcon = if (isPlaying) {
            2131755095
        } else {
            2131755096
        }
        val intent = Intent(context.packageName + StringDecoder.decode("", ""))
        intent.setPackage(context.packageName)
        intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        // Tapping the notification body opens an activity inside this package.
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, pendingIntentFlags())
        ensureNotificationChannel(context)
        val style = MediaStyle()
        style.setShowActionsInCompactView()
        style.setMediaSession(session.sessionToken)
        // The indices follow the order of the addAction calls below: 0 the isFav-driven action, 1
        // previous, 2 play/pause, 3 next and 4 the last service action. The compact view therefore
        // shows previous, play/pause and next.
        style.setShowActionsInCompactView(1, 2, 3)
        if (startTime == -1L) {
            startTime = System.currentTimeMillis()
        }
        val builder = NotificationBuilder(context, channelId)
        builder.setStyle(style)
        builder.setSmallIcon(2131231307)
        builder.setLargeIcon(icon)
        builder.setContentIntent(pendingIntent)
        builder.setContentTitle(title)
        val contentText = album
        builder.setContentText(contentText)
        val subText = artist
        builder.setSubText(subText)
        builder.setOnlyAlertOnce(true)
        builder.setLocalOnly(true)
        builder.setShowWhen(false)
        // The notification is ongoing only while playing. A paused notification can be dismissed,
        // which fires deletePending.
        builder.setOngoing(isPlaying)
        builder.setVisibility(1)
        val deleteIntent = Intent(StringDecoder.decode("", ""))
        deleteIntent.setComponent(ComponentName(context, PlayerService::class.java))
        deleteIntent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        // Each service PendingIntent gets its own request code from a string hash. Android treats
        // intents that differ only in extras as one PendingIntent, so distinct codes keep them
        // from replacing each other.
        val deletePending =
            PendingIntent.getService(context, StringDecoder.decode("", "")
                .hashCode(), deleteIntent, pendingIntentFlags())
        builder.setDeleteIntent(deletePending)
        val iconId = if (isFav) {
            2131755093
        } else {
            2131755092
        }
        val actionIntent = Intent(StringDecoder.decode("", ""))
        actionIntent.setComponent(ComponentName(context, PlayerService::class.java))
        actionIntent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        val pending =
            PendingIntent.getService(context, StringDecoder.decode("", "")
                .hashCode(), actionIntent, pendingIntentFlags())
        val action = NotificationAction(iconId, "", pending)
        builder.addAction(action)
        // These numbers are PlaybackStateCompat action bits: 16 skip to previous, 512 play/pause,
        // 32 skip to next. They match the key-code table in createMediaAction.
        createMediaAction(context, 2131755097, 16).also {
            builder.addAction(it)
        }
        createMediaAction(context, playPauseIcon, 512).also {
            builder.addAction(it)
        }
        createMediaAction(context, 2131755094, 32).also {
            builder.addAction(it)
        }
        val deleteIntent2 = Intent(StringDecoder.decode("", ""))
        deleteIntent2.setComponent(ComponentName(context, PlayerService::class.java))
        deleteIntent2.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        val deletePending2 =
            PendingIntent.getService(context, StringDecoder.decode("", "")
                .hashCode(), deleteIntent2, pendingIntentFlags())
        // This is the fifth action, at index 4, so it stays out of the compact view.
        val action2 = NotificationAction(2131755091, "", deletePending2)
        builder.addAction(action2)
        val playbackState = controller.playbackState
        val list =
            java.util.ArrayList<PlaybackStateCompat.CustomAction?>()
        val customActions = controller.playbackState.customActions
        // Replace the favourite and close custom actions with ones carrying the current icons
        for (customAction in customActions) {
            val actionId = customAction.action
            // The matched action is rebuilt with a fresh icon on every build. The alternate
            // setting selects which pair of icons is used, and isFav selects within the pair. For
            // example, isFav true with the setting off gives the same icon as notification action
            // 0.
            val item = if (actionId == StringDecoder.decode("", "")) {
                val effectiveIcon =
                    if (useAltIcons.value) {
                        if (isFav) {
                            2131231310
                        } else {
                            2131231309
                        }
                    } else if (isFav) {
                        2131755093
                    } else {
                        2131755092
                    }
                val customActionId = StringDecoder.decode("", "")
                val customActionName = StringDecoder.decode("", "")
                // These checks repeat the preconditions of CustomAction.Builder, so an empty id or
                // name ends in IllegalArgumentException either way.
                if (TextUtils.isEmpty(customActionId)) {
                    throw IllegalArgumentException("You must specify an action to build a CustomAction")
                }
                if (TextUtils.isEmpty(customActionName)) {
                    throw IllegalArgumentException("You must specify a name to build a CustomAction")
                }
                if (effectiveIcon == 0) {
                    throw IllegalArgumentException("You must specify an icon resource id to build a CustomAction")
                }
                val actionExtras = Bundle()
                actionExtras.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                // The new extras bundle replaces any extras the original custom action carried.
                val built = PlaybackStateCompat.CustomAction.Builder(customActionId, customActionName, effectiveIcon).setExtras(actionExtras).build()
                StringDecoder.decode("", "")
                built
            } else if (actionId == StringDecoder.decode("", "")) {
                val closeIcon =
                    if (useAltIcons.value) {
                        2131231308
                    } else {
                        2131755091
                    }
                val customActionId = StringDecoder.decode("", "")
                val customActionName = StringDecoder.decode("", "")
                if (TextUtils.isEmpty(customActionId)) {
                    throw IllegalArgumentException("You must specify an action to build a CustomAction")
                }
                if (TextUtils.isEmpty(customActionName)) {
                    throw IllegalArgumentException("You must specify a name to build a CustomAction")
                }
                if (closeIcon == 0) {
                    throw IllegalArgumentException("You must specify an icon resource id to build a CustomAction")
                }
                val actionExtras = Bundle()
                actionExtras.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                val built = PlaybackStateCompat.CustomAction.Builder(customActionId, customActionName, closeIcon).setExtras(actionExtras).build()
                StringDecoder.decode("", "")
                built
            } else {
                // Any other custom action passes through unchanged and keeps its position in the
                // list.
                customAction
            }
            list.add(item)
        }
        val list2 =
            java.util.ArrayList<PlaybackStateCompat.CustomAction>()
        val playbackState2 = playbackState
        val actions = playbackState2.actions
        val state = playbackState2.state
        val position = playbackState2.position
        val speed = playbackState2.playbackSpeed
        val updateTime = playbackState2.lastPositionUpdateTime
        // Null entries are rejected before the actions are copied into the list for the new state.
        for (customAction2 in list) {
            if (customAction2 == null) {
                throw IllegalArgumentException("You may not add a null CustomAction to PlaybackStateCompat")
            }
            list2.add(customAction2)
        }
        // Writing the state back publishes the new icons to controllers. Only state, position,
        // speed, update time, actions and custom actions carry over; buffered position becomes 0
        // and anything else the old state held is dropped.
        session.setPlaybackState(
            PlaybackStateCompat.Builder()
                .setState(state, position, speed, updateTime)
                .setActions(actions)
                .setBufferedPosition(0L)
                .apply { list2.forEach { addCustomAction(it) } }
                .build()
        )
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        return builder.build()
    }

    public companion object {
        /**
         * The placeholder and the full notification both use this channel, and the channel setup
         * uses it to look up or create the channel.
         */
        private val channelId = StringDecoder.decode("", "")

        init {
            StringDecoder.decode("", "")
        }

        private val favoriteExtra =
            StringDecoder.decode("", "")
        /**
         * ValueSupplier is invoked once, on first access. A result that is not a Boolean throws
         * ClassCastException at that point.
         */
        private val useAltIcons = lazy { ValueSupplier(3).invoke() as Boolean }

        /**
         * Codes 16, 512 and 32 go to PlayerService, each with its own action string and request
         * code. Any other code becomes a media-button broadcast, but only when a media button
         * receiver component is found and the code maps to a key. Otherwise the action is returned
         * with a null PendingIntent.
         */
        private fun createMediaAction(context: Context, icon: Int, primaryAction: Long): NotificationAction {
            var pending: PendingIntent?
            val intent = Intent()
            intent.setComponent(ComponentName(context, PlayerService::class.java))
            intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            when (primaryAction) {
                16L -> {
                    intent.setAction(StringDecoder.decode("", ""))
                    pending =
                        PendingIntent.getService(context, StringDecoder.decode("", "")
                            .hashCode(), intent, pendingIntentFlags())
                }

                512L -> {
                    intent.setAction(StringDecoder.decode("", ""))
                    pending =
                        PendingIntent.getService(context, StringDecoder.decode("", "")
                            .hashCode(), intent, pendingIntentFlags())
                }

                32L -> {
                    intent.setAction(StringDecoder.decode("", ""))
                    pending =
                        PendingIntent.getService(context, StringDecoder.decode("", "")
                            .hashCode(), intent, pendingIntentFlags())
                }

                else -> {
                    // Other actions go out as a media button broadcast
                    val mediaButton = MediaButtonReceiver.getMediaButtonReceiverComponent(context)
                    if (mediaButton != null) {
                        val keyCode =
                            when (primaryAction) {
                                4L -> KeyEvent.KEYCODE_MEDIA_PLAY
                                2L -> KeyEvent.KEYCODE_MEDIA_PAUSE
                                32L -> KeyEvent.KEYCODE_MEDIA_NEXT
                                16L -> KeyEvent.KEYCODE_MEDIA_PREVIOUS
                                1L -> KeyEvent.KEYCODE_MEDIA_STOP
                                64L -> KeyEvent.KEYCODE_MEDIA_FAST_FORWARD
                                8L -> KeyEvent.KEYCODE_MEDIA_REWIND
                                512L -> KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                                else -> 0
                            }
                        // Key code 0 means the action has no key equivalent, so no broadcast is
                        // created.
                        if (keyCode != 0) {
                            val intent2 = Intent(Intent.ACTION_MEDIA_BUTTON)
                            intent2.setComponent(mediaButton)
                            intent2.putExtra(
                                Intent.EXTRA_KEY_EVENT,
                                KeyEvent(KeyEvent.ACTION_DOWN, keyCode)
                            )
                            intent2.addFlags(Intent.FLAG_RECEIVER_FOREGROUND)
                            // The key code doubles as the request code, so different keys get
                            // separate broadcasts. From API 31 a mutability flag must be given.
                            pending =
                                PendingIntent.getBroadcast(
                                    context, keyCode, intent2, if (Build.VERSION.SDK_INT >= 31) {
                                        PendingIntent.FLAG_MUTABLE
                                    } else {
                                        0
                                    }
                                )
                        } else {
                            pending = null
                        }
                    } else {
                        pending = null
                    }
                }
            }

            return NotificationAction(icon, "", pending)
        }

        /**
         * This does work only on API 26 and above. It creates the channel only when the lookup
         * finds none, so later calls leave an existing channel's settings as they are.
         */
        private fun ensureNotificationChannel(context: Context) {
            if (Build.VERSION.SDK_INT >= 26) {
                val notificationManagerHelper = NotificationManagerHelper(context)
                val channel =
                    if (Build.VERSION.SDK_INT >= 26) {
                        NotificationManagerHelper.Api26.getNotificationChannel(
                            notificationManagerHelper.manager,
                            channelId
                        )
                    } else {
                        null
                    }
                if (channel == null) {
                    // The new channel is created as low priority and passed through each settings
                    // helper before it is registered. The visibility helper runs only on API 29
                    // and above.
                    val name = context.getString(2131951692)
                    AudioFocusHelper.prepare()
                    val channel2 =
                        MixedSystemUtils.createLowPriorityChannel(channelId, name)
                    DownloadCache.applyToChannel(channel2)
                    ChannelReceiverUtils.disableSound(channel2)
                    FallbackChannelUtils.disableVibration(channel2)
                    ChannelSettingsUtils.applySettings(channel2)
                    if (Build.VERSION.SDK_INT >= 29) {
                        ChannelVisibilityUtils.applyVisibility(channel2)
                    }
                    val notificationManagerHelper2 = NotificationManagerHelper(context)
                    if (Build.VERSION.SDK_INT >= 26) {
                        NotificationManagerHelper.Api26.createNotificationChannel(
                            notificationManagerHelper2.manager,
                            channel2
                        )
                    }
                } else {
                    StringDecoder.decode("", "")
                }
            }
        }

        /**
         * From API 31 Android requires every PendingIntent to state its mutability, so
         * FLAG_IMMUTABLE is added there. The base flag is used on every version.
         */
        private fun pendingIntentFlags(): Int {
            return if (Build.VERSION.SDK_INT >= 31) 134217728 or PendingIntent.FLAG_IMMUTABLE else 134217728
        }
    }
}
