package musicplayer.musicapp.playmusic.mp3player.ui.backup.activity;

import app.core.UnitObject;
import app.function2.Function0;

import java.util.ArrayList;

/**
 * Action picked by id: id 0 opens the backup selector with the activity's group list. Any other id
 * returns the tracker-info list from the launch intent.
 */
public final class BRActivityListAction implements Function0 {
    public final int id;
    public final BRActivity activity;

    public BRActivityListAction(BRActivity brActivity, int i) {
        this.id = i;
        this.activity = brActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                BRActivity brActivity = this.activity;
                BRActivity.Companion companion = BRActivity.companion;
                // The value of groupLazy is cast to ArrayList, and that cast fails at runtime if
                // the value has another type.
                BackupSelectorActivity.Launcher.start(brActivity, (ArrayList) brActivity.groupLazy.getValue());
                return UnitObject.INSTANCE;
            default:
                BRActivity brActivity2 = this.activity;
                BRActivity.Companion companion2 = BRActivity.companion;
                // Android returns null here when the intent carries no such extra.
                return brActivity2.getIntent().getParcelableArrayListExtra(BRActivity.EXTRA_TRACKER_INFO);
        }
    }
}
