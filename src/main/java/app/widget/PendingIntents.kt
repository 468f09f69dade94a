/*
 * Builds the PendingIntents behind widget and notification controls. Each method puts the caller's
 * `sender` string into an Intent aimed at a receiver or activity, and wraps it with getBroadcast
 * or getActivity. All methods share pendingIntentFlags and use intent.hashCode() as the request
 * code. Intent does not override hashCode, so that code is an identity hash that normally differs
 * per call, and each call gets its own PendingIntent slot rather than updating an earlier one.
 */
package app.widget

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import dev.android.player.app.business.desktop.WakeLauncherActivity
import dev.android.player.app.business.desktop.WidgetControllerBroadCast
import dev.android.player.business.service.FavoriteStatusChangeReceiver
import strings.StringDecoder

object PendingIntents {

    @JvmStatic
    fun favoriteStatusPendingIntent(context: Context, options: Bundle?, sender: String): PendingIntent {
        // An explicit component and package keep the broadcast inside this app.
        val intent = Intent(context, FavoriteStatusChangeReceiver::class.java).apply {
            this.action = StringDecoder.decode("", "")
            `package` = context.packageName
            putExtra(StringDecoder.decode("", ""), sender)
            if (options != null) {
                // The bundle is cloned so later changes by the caller do not reach the intent.
                // Because it is merged after the sender extra, an entry in `options` under the
                // same key replaces `sender`.
                putExtras(options.clone() as Bundle)
            }
        }
        return PendingIntent.getBroadcast(
            context,
            intent.hashCode(),
            intent,
            pendingIntentFlags()
        )
    }

    @JvmStatic
    fun widgetBroadcastPendingIntent(context: Context, sender: String): PendingIntent {
        // Targets the same receiver as the update and controller variants below; only the decoded
        // action string set here distinguishes them.
        val intent = Intent(context, WidgetControllerBroadCast::class.java).apply {
            this.action = StringDecoder.decode("", "")
            `package` = context.packageName
            putExtra(StringDecoder.decode("", ""), sender)
        }
        return PendingIntent.getBroadcast(
            context,
            intent.hashCode(),
            intent,
            pendingIntentFlags()
        )
    }

    @JvmStatic
    fun wakeLauncherPendingIntent(context: Context, sender: String): PendingIntent {
        val intent = Intent(context, WakeLauncherActivity::class.java).apply {
            // FLAG_ACTIVITY_NEW_TASK is needed because the activity may be started from a widget
            // or notification, which is outside any task.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra(StringDecoder.decode("", ""), sender)
        }
        return PendingIntent.getActivity(
            context,
            intent.hashCode(),
            intent,
            pendingIntentFlags()
        )
    }

    @JvmStatic
    fun pendingIntentFlags(): Int {
        // Android 12 (API 31) and later require an explicit mutability flag, so FLAG_IMMUTABLE is
        // added there. On API 30 only FLAG_UPDATE_CURRENT is returned.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
    }

    @JvmStatic
    fun widgetUpdatePendingIntent(context: Context, sender: String): PendingIntent {
        val intent = Intent(context, WidgetControllerBroadCast::class.java).apply {
            this.action = StringDecoder.decode("", "")
            `package` = context.packageName
            putExtra(StringDecoder.decode("", ""), sender)
        }
        return PendingIntent.getBroadcast(
            context,
            intent.hashCode(),
            intent,
            pendingIntentFlags()
        )
    }

    @JvmStatic
    fun newTaskActivityPendingIntent(context: Context, sender: String): PendingIntent {
        // An implicit intent by action, limited to one package. CLEAR_TOP reuses an existing
        // instance of the target activity and closes the activities above it in its task.
        val intent = Intent(StringDecoder.decode("", "")).apply {
            `package` = StringDecoder.decode("", "")
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra(StringDecoder.decode("", ""), sender)
        }
        return PendingIntent.getActivity(
            context,
            intent.hashCode(),
            intent,
            pendingIntentFlags()
        )
    }

    @JvmStatic
    fun widgetControllerPendingIntent(context: Context, sender: String): PendingIntent {
        val intent = Intent(context, WidgetControllerBroadCast::class.java).apply {
            this.action = StringDecoder.decode("", "")
            `package` = context.packageName
            putExtra(StringDecoder.decode("", ""), sender)
        }
        return PendingIntent.getBroadcast(
            context,
            intent.hashCode(),
            intent,
            pendingIntentFlags()
        )
    }
}
