/*
 * Starts the backup or restore screens, using a boolean stored in AppPreferences to choose between
 * a direct launch and a first-launch activity stack. launchRestore checks a launch guard and logs
 * events for two callback types. It then either opens the restore selector or falls back to
 * showBackupRestore in restore mode. Each first-launch branch writes its preference flag before
 * starting the activities, so later calls take the direct path.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.playlist;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.typeface.SharedHelpers;
import app.prefs.AppPreferences;
import config.BackupConfig;
import dev.android.player.business.backup.model.BRMode;
import guard.LaunchGuard;
import app.prefs2.CachedPreferences;
import app.backup2.RestoreCallback;
import app.backup2.SilentCallbackA;
import app.backup2.SilentCallbackB;

import java.util.ArrayList;

import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BRActivity;
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.RestoreSelectorActivity;
import musicplayer.musicapp.playmusic.mp3player.ui.backup.model.BRTrackerInfo;
import musicplayer.musicapp.playmusic.mp3player.ui.settings.SettingsActivity;
import strings.StringDecoder;

public final class BackupRestoreLauncher {

    /**
     * Opens the restore flow. source only decides which event, if any, is logged, and trackEvent
     * only matters when the selector is turned off.
     */
    public static final void launchRestore(Context context, BRTrackerInfo trackerInfo, BRTrackerInfo extraTrackerInfo, RestoreCallback source, boolean trackEvent) {
        LaunchGuard.INSTANCE.getClass();
        // A blocked launch returns before any event is logged or any activity is started.
        if (LaunchGuard.isBlocked(context)) {
            return;
        }
        // Both type checks run independently; a null source or any other RestoreCallback type logs
        // nothing.
        if (source instanceof SilentCallbackA) {
            SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
        if (source instanceof SilentCallbackB) {
            SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
        BackupConfig.INSTANCE.getClass();
        // With the selector off, control skips to showBackupRestore with isBackup set to false.
        if (BackupConfig.useRestoreSelector) {
            CachedPreferences cachedPreferences = AppPreferences.INSTANCE.getPrefs();
            String key = StringDecoder.decode("", "");
            // The stored flag defaults to false, so the first call on a device lands in the
            // first-launch branch below.
            if (Boolean.valueOf(cachedPreferences.getBoolean(key, false)).booleanValue()) {
                RestoreSelectorActivity.Navigator companion = RestoreSelectorActivity.Navigator;
                ArrayList list = rb.k.p(new BRTrackerInfo[]{trackerInfo});
                companion.getClass();
                // Only the selector is started here; no settings or backup screen is placed below
                // it.
                RestoreSelectorActivity.Navigator.start(context, list, extraTrackerInfo);
                return;
            }
            // First launch: open settings and the backup screen underneath the selector
            String shownKey = StringDecoder.decode("", "");
            // The flag is written before the activities start, so the next call goes straight to
            // the selector.
            SharedPreferences.Editor editorEdit = cachedPreferences.edit();
            ((CachedPreferences.CachedEditor) editorEdit).putBoolean(shownKey, true);
            ((CachedPreferences.CachedEditor) editorEdit).apply();
            Intent[] intents = new Intent[3];
            Intent settingsIntent = new Intent(context, (Class<?>) SettingsActivity.class);
            intents[0] = settingsIntent;
            settingsIntent.putExtra(StringDecoder.decode("", ""), true);
            settingsIntent.putExtra(StringDecoder.decode("", ""), true);
            settingsIntent.addFlags(67108864);
            BRActivity.Companion companion = BRActivity.Companion;
            BRMode mode = BRMode.RESTORE;
            companion.getClass();
            // Unlike showBackupRestore, which puts the mode name in an intent extra, this path
            // sets the restore mode on the static BRActivity.pendingMode before the stack starts.
            BRActivity.pendingMode = mode;
            intents[1] = new Intent(context, (Class<?>) BRActivity.class);
            Intent selectorIntent = new Intent(context, (Class<?>) RestoreSelectorActivity.class);
            intents[2] = selectorIntent;
            selectorIntent.putParcelableArrayListExtra(StringDecoder.decode("", ""), rb.k.p(new BRTrackerInfo[]{trackerInfo}));
            selectorIntent.putExtra(StringDecoder.decode("", ""), extraTrackerInfo);
            // The array order is the stack order: index 0 sits at the bottom and index 2 ends up
            // on top.
            context.startActivities(intents);
            return;
        }
        showBackupRestore(context, false, trackerInfo, extraTrackerInfo, trackEvent);
    }

    /**
     * Plain alias of launchRestore that passes every argument through unchanged.
     */
    public static void startBackupOrRestore(Context context, BRTrackerInfo trackerInfo, BRTrackerInfo extraTrackerInfo, RestoreCallback callback, boolean trackEvent) {
        launchRestore(context, trackerInfo, extraTrackerInfo, callback, trackEvent);
    }

    /**
     * Opens BRActivity for backup when isBackup is true and for restore otherwise. The preference
     * flag decoded from the pair chosen below decides between a direct launch and a stack with
     * settings underneath.
     */
    public static void showBackupRestore(Context context, boolean isBackup, BRTrackerInfo trackerInfo, BRTrackerInfo extraTrackerInfo, boolean trackEvent) {
        String str;
        String str2;
        if (isBackup) {
            str = "";
            str2 = "";
        } else {
            str = "";
            str2 = "";
        }
        String key = StringDecoder.decode(str, str2);
        CachedPreferences cachedPreferences = AppPreferences.INSTANCE.getPrefs();
        // When the flag is already set, only BRActivity is started, with extras that depend on the
        // mode.
        if (Boolean.valueOf(cachedPreferences.getBoolean(key, false)).booleanValue()) {
            if (isBackup) {
                BRActivity.Companion companion = BRActivity.Companion;
                ArrayList list = rb.k.p(new BRTrackerInfo[]{trackerInfo});
                companion.getClass();
                Intent intent = new Intent(context, (Class<?>) BRActivity.class);
                intent.putExtra(StringDecoder.decode("", ""), true);
                intent.putParcelableArrayListExtra(StringDecoder.decode("", ""), list);
                context.startActivity(intent);
                return;
            }
            // Only the restore path logs this event, and only when trackEvent is true.
            if (trackEvent) {
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
            BRActivity.Companion companion = BRActivity.Companion;
            ArrayList list = rb.k.p(new BRTrackerInfo[]{trackerInfo});
            companion.getClass();
            Intent intent2 = new Intent(context, (Class<?>) BRActivity.class);
            intent2.putExtra(StringDecoder.decode("", ""), true);
            intent2.putParcelableArrayListExtra(StringDecoder.decode("", ""), list);
            // A null extraTrackerInfo is left out here, while the first-launch branch below always
            // puts it for restore.
            if (extraTrackerInfo != null) {
                intent2.putExtra(StringDecoder.decode("", ""), extraTrackerInfo);
            }
            context.startActivity(intent2);
            return;
        }
        // First launch: open settings underneath the backup screen
        SharedPreferences.Editor editorEdit = cachedPreferences.edit();
        ((CachedPreferences.CachedEditor) editorEdit).putBoolean(key, true);
        // The flag is applied before the activities start, so later calls with the same key take
        // the direct branch above.
        editorEdit.apply();
        Intent intent3 = new Intent(context, (Class<?>) SettingsActivity.class);
        intent3.putExtra(StringDecoder.decode("", ""), true);
        intent3.putExtra(StringDecoder.decode("", ""), true);
        intent3.addFlags(67108864);
        Intent intent4 = new Intent(context, (Class<?>) BRActivity.class);
        // Backup puts one boolean extra. Restore puts a boolean extra plus extraTrackerInfo, even
        // when that value is null.
        if (isBackup) {
            intent4.putExtra(StringDecoder.decode("", ""), true);
        } else {
            intent4.putExtra(StringDecoder.decode("", ""), true);
            intent4.putExtra(StringDecoder.decode("", ""), extraTrackerInfo);
        }
        // The mode is stored as the enum constant's name string rather than as the enum itself.
        intent4.putExtra(StringDecoder.decode("", ""), (isBackup ? BRMode.BACKUP : BRMode.RESTORE).name());
        intent4.putParcelableArrayListExtra(StringDecoder.decode("", ""), rb.k.p(new BRTrackerInfo[]{trackerInfo}));
        // Settings is placed below BRActivity, so BRActivity is the screen shown.
        context.startActivities(new Intent[]{intent3, intent4});
    }
}
