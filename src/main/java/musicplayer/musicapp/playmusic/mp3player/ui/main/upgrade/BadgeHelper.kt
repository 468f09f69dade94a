/*
 * Clears the app's badge and decides when the upgrade check may run, based on the activity on top.
 * clearBadge first cancels the notification posted under notificationId. Then, when
 * Build.MANUFACTURER contains one of two decoded strings, it sends a broadcast with the package
 * name, the launcher activity's class name and the integer 0 as extras. runUpgradeCheck wraps the
 * check in a DispatchFunction. It runs that at once, or passes it to AdViewHelper in the
 * activity's lifecycle scope when the top activity counts as an ad activity.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.main.upgrade

import app.text.StringUtils

import notification.NotificationManagerHelper

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils

import androidx.appcompat.app.AppCompatActivity

import app.cache.CommonUtils
import app.model2.ActivityStack
import app.pinyin.DispatchFunction
import app.scheduler.util.SharedUtils

import strings.StringDecoder

object BadgeHelper {

    @JvmField
    val launcherActionKey =
        StringDecoder.decode("", "")

    @JvmField
    val launcherExtraKey =
        StringDecoder.decode("", "")

    init {
        StringDecoder.decode("", "")
    }

    /**
     * Mutable id that clearBadge cancels with a null tag, so a notification posted under another
     * id, or with a tag, is left in place; reassigning it changes which one is cancelled.
     */
    @JvmField
    var notificationId = 10086

    @JvmStatic
    fun clearBadge(context: Context) {

        val notificationHelper = NotificationManagerHelper(context)

        StringDecoder.decode("", "")

        notificationHelper.notificationManager.cancel(null, notificationId)

        val packageName = context.packageName

        val manufacturer = Build.MANUFACTURER

        // Only the first matching branch runs; a manufacturer matching neither string gets only
        // the notification cancel above.
        when {

            StringUtils.contains(
                manufacturer,
                StringDecoder.decode("", "")
            ) -> {

                try {

                    // The class name comes from the package's launch intent; with no launch intent
                    // or no component, className is null, isEmpty is true and no broadcast is
                    // sent.
                    val intent = context.packageManager
                        .getLaunchIntentForPackage(packageName)

                    val cn = intent?.component

                    val className = cn?.className

                    if (!TextUtils.isEmpty(className)) {

                        val broadcastIntent = Intent(
                            StringDecoder.decode("", "")
                        )

                        broadcastIntent.putExtra(
                            StringDecoder.decode("", ""),
                            packageName
                        )

                        broadcastIntent.putExtra(
                            StringDecoder.decode("", ""),
                            className
                        )

                        // The third extra is the literal 0, stored as an Int.
                        broadcastIntent.putExtra(
                            StringDecoder.decode("", ""),
                            0
                        )

                        context.sendBroadcast(broadcastIntent)
                    }

                } catch (e: Exception) {
                    // Failures from the package manager or sendBroadcast are printed and
                    // swallowed, so clearBadge does not throw from this branch.
                    e.printStackTrace()
                }
            }

            StringUtils.contains(
                manufacturer,
                StringDecoder.decode("", "")
            ) -> {

                try {

                    val intent = context.packageManager
                        .getLaunchIntentForPackage(packageName)

                    val cn = intent?.component

                    val className = cn?.className

                    if (!TextUtils.isEmpty(className)) {

                        val broadcastIntent = Intent(
                            StringDecoder.decode("", "")
                        )

                        broadcastIntent.putExtra(
                            StringDecoder.decode("", ""),
                            packageName
                        )

                        broadcastIntent.putExtra(
                            StringDecoder.decode("", ""),
                            className
                        )

                        broadcastIntent.putExtra(
                            StringDecoder.decode("", ""),
                            0
                        )

                        context.sendBroadcast(broadcastIntent)
                    }

                } catch (e: Exception) {

                    e.printStackTrace()
                }
            }
        }
    }

    @JvmStatic
    fun runUpgradeCheck(context: AppCompatActivity) {
        // The top activity comes from ActivityStack, not from the passed activity, so the two can
        // differ.
        val topActivity =
            ActivityStack.getInstance().getTopActivity()

        // Built before the branch so that the same continuation is either invoked directly or
        // handed to AdViewHelper.
        val interceptContinuation =
            DispatchFunction(
                context,
                14
            )

        if (SharedUtils.isAdActivity(topActivity)) {

            StringDecoder.decode("", "")

            // The helper is launched in the scope CommonUtils returns for the passed activity, not
            // for the ad activity on top.
            CommonUtils.getLifecycleScope(context)
                .launch(
                    AdViewHelper(
                        interceptContinuation,
                        null
                    )
                )

        } else {

            interceptContinuation.invoke()
        }
    }
}
