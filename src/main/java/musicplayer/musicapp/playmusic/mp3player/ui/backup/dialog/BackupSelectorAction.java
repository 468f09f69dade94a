/*
 * Action picked by id. Id 0 takes an activity and an upgrade dialog and opens the backup selector
 * with the list held by the dialog. Any other id hands an XML parser and its companion object to a
 * static helper.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog;

import app.core.UnitObject;
import app.function2.Function0;

import com.inmobi.media.Rn;

import java.util.ArrayList;

import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BackupSelectorActivity;

import org.xmlpull.v1.XmlPullParser;

public final class BackupSelectorAction implements Function0 {
    public final int id;
    public final Object target;
    public final Object argument;

    public BackupSelectorAction(int i, Object obj, Object obj2) {
        this.id = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                androidx.fragment.app.FragmentActivity activity = (androidx.fragment.app.FragmentActivity) this.target;
                BackupUpgradeDialog backupUpgradeDialog = (BackupUpgradeDialog) this.argument;
                BackupUpgradeDialog.Companion aVar = BackupUpgradeDialog.Companion;
                // The holder's value is cast to ArrayList before it is passed on, and the cast
                // throws if the value has another type.
                BackupSelectorActivity.Companion.start(activity, (ArrayList) backupUpgradeDialog.holder.getValue());
                return UnitObject.INSTANCE;
            default:
                // The helper's result is returned unchanged.
                return Rn.h((XmlPullParser) this.target, (Rn) this.argument);
        }
    }
}
