/*
 * Reads a string extra from its launch intent and logs an event for whichever of four known values
 * it equals. If the activity stack holds only this activity, it then starts the first activity
 * found by a query limited to this app. The activity finishes itself afterwards.
 */
package dev.android.player.app.business.desktop

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import app.model2.ActivityStack
import app.typeface.SharedHelpers
import strings.StringDecoder

class WakeLauncherActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val action = intent.getStringExtra(StringDecoder.decode("", ""))
        // TextUtils.equals tolerates null, so a missing extra matches no branch and nothing is
        // logged.
        if (TextUtils.equals(action, StringDecoder.decode("", ""))) {
            SharedHelpers.logEvent(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
            )
        } else if (TextUtils.equals(action, StringDecoder.decode("", ""))) {
            SharedHelpers.logEvent(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
            )
        } else if (TextUtils.equals(action, StringDecoder.decode("", ""))) {
            SharedHelpers.logEvent(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
            )
        } else if (TextUtils.equals(action, StringDecoder.decode("", ""))) {
            SharedHelpers.logEvent(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
            )
        }
        // 仅剩当前 Activity 时，启动查询到的第一个 Activity
        val stack = ActivityStack.getInstance()
        if (stack.activities.size == 1) {
            // setPackage limits the query below to this app's own activities.
            val intent = Intent(StringDecoder.decode("", ""), null)
            intent.setPackage(packageName)
            // The activity that actually gets started uses this second intent, whose component is
            // filled in from the query result.
            val data = Intent(StringDecoder.decode("", ""))
            val launchers =
                packageManager.queryIntentActivities(intent, 0)
            val next =
                launchers.iterator().next()
            next?.run {
                val info = next.activityInfo
                data.setComponent(
                    ComponentName(info.packageName, info.name)
                )
            }
            // A failed start is only printed, so control still reaches finish.
            try {
                startActivity(data)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Reached after the logging and the optional launch, so this activity does not stay open
        // once onCreate completes normally.
        finish()
    }
}
