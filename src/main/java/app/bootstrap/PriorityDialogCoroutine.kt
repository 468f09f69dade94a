/*
 * Walks startup dialog candidates in a fixed priority order and shows only the first that applies:
 * each showing branch calls DialogPriorityBusiness.markHandled and returns, so later checks never
 * run. Checks that read storage run on Dispatchers.IO through withContext, and shouldShow gates
 * most branches but not all. Afterwards ResultHandler(0) is attached to
 * DialogPriorityBusiness.showJob, so that job's completion clears the shared job fields.
 */
package app.bootstrap

import android.content.SharedPreferences
import android.os.Build
import androidx.core.os.bundleOf
import app.battery.BatteryOptimizationDialog
import app.AppContextHolder as AppContext
import app.dispatch8.DialogHelper
import app.notifications.PermissionRequester
import strings.StringDecoder
import app.ui.dialog.NotificationAccessDialog
import app.prefs.AppPrefs as AppPreferences
import app.prefs.DeviceStorageUtils
import dev.android.player.app.business.dialog.DialogManager
import dialog.DiscoverThemeDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.BackupUpgradeDialog
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.BackupCloudTipsDialog
import musicplayer.musicapp.playmusic.mp3player.ui.main.MainActivity

/**
 * Shows at most one startup dialog, checking the candidates in priority order.
 */
class PriorityDialogCoroutine(
    private val activity: MainActivity,
    private val shouldShow: Boolean
) : suspend (CoroutineScope) -> Unit
{
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope)
    {
        runSteps(scope)
        // The cast only fits the signature, since both types erase to one-argument functions. This
        // line runs even after runSteps cancels the scope, because cancel does not throw and
        // nothing suspends here; a null showJob gets no handler.
        DialogPriorityBusiness.showJob?.invokeOnCompletion(ResultHandler(0) as (Throwable?) -> Unit)
    }

    // Lazily opens the preferences that count how often the notification dialog was shown.
    private fun notificationPrefs(): SharedPreferences
    {
        if (NotificationAccessDialog.Prefs.preferences == null)
        {
            // Mode 0 is Context.MODE_PRIVATE; later calls reuse this cached instance.
            NotificationAccessDialog.Prefs.preferences =
                AppContext.context.getSharedPreferences(NotificationAccessDialog.Prefs.fileName, 0)
        }
        return NotificationAccessDialog.Prefs.preferences!!
    }

    private suspend fun runSteps(scope: CoroutineScope)
    {
        // A skip cancels the whole scope and shows nothing.
        if (DialogPriorityBusiness.shouldSkip(activity, shouldShow))
        {
            scope.cancel(null)
            return
        }

        // Tried without consulting shouldShow.
        if (DialogPriorityBusiness.shouldShowBatteryDialog(activity, false))
        {
            StringDecoder.decode("", "")
            DialogPriorityBusiness.markHandled()
            BatteryOptimizationDialog.launcher.show(activity, false)
            DialogPriorityBusiness.onDialogShown(activity)
            return
        }

        // shouldShow comes first, so the IO read in FirstCheckedListener is skipped when it is
        // false.
        if (shouldShow && withContext(Dispatchers.IO, FirstCheckedListener(activity, null)))
        {
            val preferences = notificationPrefs()
            val countKey = NotificationAccessDialog.Prefs.showCountKey
            // Allows this branch once: a stored 0 enters and becomes 1, after which 1 < 1 fails
            // and the checks fall through. The count rises even when the permission request runs
            // instead of the dialog.
            if (preferences.getInt(countKey, 0) < 1)
            {
                StringDecoder.decode("", "")
                DialogPriorityBusiness.markHandled()
                // On API 33 and above without the permission, the request replaces the dialog and
                // onDialogShown is skipped.
                if (Build.VERSION.SDK_INT >= 33 && !DeviceStorageUtils.isPermissionGranted())
                {
                    val fragmentManager = activity.supportFragmentManager
                    PermissionRequester.check(activity, fragmentManager, false, CallbackHelper(0))
                }
                else
                {
                    DialogManager.showInActivity(activity, NotificationAccessDialog())
                    DialogPriorityBusiness.onDialogShown(activity)
                }
                val count = notificationPrefs().getInt(countKey, 0) + 1
                notificationPrefs().edit().putInt(countKey, count).apply()
                return
            }
        }

        // In this branch and the next two, the candidate's own check runs before shouldShow is
        // tested, so their IO reads happen even when it is false.
        if (DialogPriorityBusiness.shouldShowPrompt(true) && shouldShow)
        {
            StringDecoder.decode("", "")
            DialogPriorityBusiness.markHandled()
            DialogHelper.showDialog(activity)
            return
        }

        if (withContext(Dispatchers.IO, SecondCheckedListener(activity, null)) && shouldShow)
        {
            StringDecoder.decode("", "")
            DialogPriorityBusiness.markHandled()
            // Stores the loaded timestamp as the last-shown time, committed synchronously.
            val timestamp: Long = withContext(Dispatchers.IO, TimestampLoader(2, null))
            AppPreferences.getInstance(activity)
            val editor = AppPreferences.prefs.edit()
            editor.putLong(AppPreferences.lastShownTimeKey, timestamp)
            editor.commit()
            val countEditor = AppPreferences.prefs.edit()
            val countKey = AppPreferences.shownCountKey
            // A missing count reads as 1, and lower values are raised to 1 before adding one: an
            // absent count gives 2, and a stored 3 gives 4.
            val stored = AppPreferences.prefs.getLong(countKey, 1L)
            val count = (if (stored < 1L) 1L else stored) + 1L
            countEditor.putLong(countKey, count)
            countEditor.commit()
            DialogHelper.showDialogFor(activity, 6)
            return
        }

        if (withContext(Dispatchers.IO, ThemeCheckedListener(2, null)) && shouldShow)
        {
            StringDecoder.decode("", "")
            DialogPriorityBusiness.markHandled()
            val themeDialog = DiscoverThemeDialog()
            themeDialog.arguments = bundleOf(Pair(StringDecoder.decode("", ""), true))
            DialogManager.showInActivity(activity, themeDialog)
            return
        }

        // Only the first of these three that holds acts; the upgrade and cloud-tip checks ignore
        // shouldShow.
        if (DialogPriorityBusiness.tryShowExtraDialog(activity, shouldShow))
        {
            StringDecoder.decode("", "")
            DialogPriorityBusiness.markHandled()
        }
        else if (BackupUpgradeDialog.shouldShowUpgrade())
        {
            StringDecoder.decode("", "")
            DialogPriorityBusiness.markHandled()
            BackupUpgradeDialog.show(activity)
        }
        else if (BackupCloudTipsDialog.shouldShowCloudTips())
        {
            StringDecoder.decode("", "")
            DialogPriorityBusiness.markHandled()
            BackupCloudTipsDialog.show(activity)
        }
    }
}
