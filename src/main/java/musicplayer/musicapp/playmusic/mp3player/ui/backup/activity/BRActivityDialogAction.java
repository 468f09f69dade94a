/*
 * One action class whose behaviour is picked by id. Id 0 logs an event and shows a sign-out dialog
 * that calls back into the activity. It then clears the pending action. Any other id returns the
 * activity's auto-restore flag.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.activity;

import app.core.UnitObject;
import app.function2.Function0;
import app.typeface.SharedHelpers;
import strings.StringDecoder;

import dev.android.player.app.business.dialog.DialogManager;

import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.GoogleSignOutDialog;

public final class BRActivityDialogAction implements Function0 {
    /**
     * Only 0 is checked; every other value takes the default branch.
     */
    public final int id;
    public final BRActivity activity;

    public BRActivityDialogAction(BRActivity brActivity, int i) {
        this.id = i;
        this.activity = brActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                BRActivity brActivity = this.activity;
                BRActivity.Companion companion = BRActivity.companion;
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                BRActivityFunctionRef functionRef = new BRActivityFunctionRef(brActivity);
                GoogleSignOutDialog googleSignOutDialog = new GoogleSignOutDialog();
                // The host is set before the dialog is shown, so the dialog has its callback into
                // the activity from the start.
                googleSignOutDialog.host = functionRef;
                DialogManager.INSTANCE.getClass();
                DialogManager.showInActivity(brActivity, googleSignOutDialog);
                // pendingAction is accessed on the class rather than on brActivity, so clearing it
                // is not tied to this one instance.
                BRActivity.pendingAction = null;
                return UnitObject.INSTANCE;
            default:
                BRActivity brActivity2 = this.activity;
                BRActivity.Companion companion2 = BRActivity.companion;
                // Returns a boxed false when the intent has no such extra.
                return Boolean.valueOf(brActivity2.getIntent().getBooleanExtra(BRActivity.EXTRA_AUTO_RESTORE, false));
        }
    }
}
