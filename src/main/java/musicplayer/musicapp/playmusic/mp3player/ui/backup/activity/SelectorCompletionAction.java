/*
 * Completes a selection screen, with the branch chosen by id. Id 0 handles the backup selector and
 * id 1 the restore selector. Each branch records the selected list with a tracker, starts the
 * executing activity in backup or restore mode with a tracker-info list, and finishes the
 * selector. The target and argument are stored untyped and cast inside each branch.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.activity;

import app.core.Lazy;
import app.core.UnitObject;
import app.function2.Function0;

import dev.android.player.business.backup.model.BRMode;

import java.util.ArrayList;
import java.util.List;

import musicplayer.musicapp.playmusic.mp3player.business.backup.BRTracker;
import musicplayer.musicapp.playmusic.mp3player.business.backup.LocalBackupStrategy;
import musicplayer.musicapp.playmusic.mp3player.business.backup.RestoreRunner;

import com.inmobi.media.T5_2;

public final class SelectorCompletionAction implements Function0 {
    /**
     * The id must match the runtime types of target and argument, because a mismatch throws
     * ClassCastException at the casts below.
     */
    public final int id;
    public final Object target;
    public final Object argument;

    public SelectorCompletionAction(int i, Object obj, Object obj2) {
        this.id = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final Object invoke() {
        UnitObject unitObject;
        switch (this.id) {
            case 0:
                BackupSelectorActivity backupSelectorActivity = (BackupSelectorActivity) this.target;
                List list = (List) this.argument;
                // Progress is hidden before the tracker runs and the screen closes.
                BackupSelectorActivity.hideProgress(backupSelectorActivity);
                Lazy lazy = backupSelectorActivity.trackerInfosLazy;
                BRTracker tracker = LocalBackupStrategy.DEFAULT_INSTANCE;
                tracker.track(list, backupSelectorActivity.customTrackerInfos != null ? backupSelectorActivity.customTrackerInfos : (ArrayList) lazy.getValue());
                BRExecutingActivity.Companion aVar = BRExecutingActivity.companion;
                BackupSelectorActivity backupSelectorActivity2 = (BackupSelectorActivity) backupSelectorActivity;
                ArrayList arrayList2 = backupSelectorActivity2.customTrackerInfos;
                if (arrayList2 == null) {
                    arrayList2 = (ArrayList) lazy.getValue();
                }
                aVar.getClass();
                // The next activity is started before finish(), so the selector is replaced rather
                // than just closed.
                BRExecutingActivity.Companion.start(backupSelectorActivity2, list, BRMode.BACKUP, arrayList2);
                backupSelectorActivity2.finish();
                return UnitObject.INSTANCE;
            case 1:
                RestoreSelectorActivity restoreSelectorActivity = (RestoreSelectorActivity) this.target;
                Lazy lazy2 = restoreSelectorActivity.trackerInfosLazy;
                List list2 = (List) this.argument;
                // If the selector is already finishing or destroyed, the selection is dropped:
                // nothing is tracked or started, and unit is still returned.
                if (restoreSelectorActivity.isFinishing() || restoreSelectorActivity.isDestroyed()) {
                    unitObject = UnitObject.INSTANCE;
                } else {
                    // Unlike the backup branch, restore always uses the lazy tracker-info list and
                    // has no custom override.
                    RestoreRunner.DEFAULT_INSTANCE.track(list2, (ArrayList) lazy2.getValue());
                    BRExecutingActivity.Companion aVar2 = BRExecutingActivity.companion;
                    RestoreSelectorActivity restoreSelectorActivity2 = (RestoreSelectorActivity) restoreSelectorActivity;
                    ArrayList arrayList4 = (ArrayList) lazy2.getValue();
                    aVar2.getClass();
                    BRExecutingActivity.Companion.start(restoreSelectorActivity2, list2, BRMode.RESTORE, arrayList4);
                    restoreSelectorActivity2.finish();
                    unitObject = UnitObject.INSTANCE;
                }
                return unitObject;
            default:
                // Any other id forwards target and argument to a static helper and returns its
                // result.
                return com.inmobi.media.c_2.a((com.inmobi.media.c_2) this.target, (T5_2) this.argument);
        }
    }
}
