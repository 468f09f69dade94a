/*
 * Action picked by id: id 0 tells the activity to proceed and returns unit. Any other id returns
 * the activity's sign-in intent flag as a boxed Boolean, false when the extra is missing.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.activity;

import app.core.UnitObject;
import app.function2.Function0;

public final class BRActivityFlagAction implements Function0 {
    public final int id;
    public final BRActivity activity;

    public BRActivityFlagAction(BRActivity brActivity, int i) {
        this.id = i;
        this.activity = brActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                BRActivity brActivity = this.activity;
                BRActivity.Companion companion = BRActivity.companion;
                brActivity.proceed();
                return UnitObject.INSTANCE;
            default:
                BRActivity brActivity2 = this.activity;
                BRActivity.Companion companion2 = BRActivity.companion;
                return Boolean.valueOf(brActivity2.getIntent().getBooleanExtra(BRActivity.EXTRA_SIGN_IN, false));
        }
    }
}
