/*
 * Fits three unrelated actions into one three-argument function, chosen by kind. Kind 0 applies a
 * running flag and text to a SleepToolbarHorizontalView. Kind 1 passes a throwable to a
 * MediaCallback. Any other kind releases an IndexMutex. No kind reads the second argument.
 */
package app.callbacks2;

import app.function2.Function3;
import app.core.UnitObject;
import app.media.query.MediaCallback;
import coroutines.sync.IndexMutex;
import musicplayer.musicapp.playmusic.mp3player.business.timer.SleepToolbarHorizontalView;

public final class SleepTimerFunction implements Function3 {
    public final int kind;
    public final Object target;


    public SleepTimerFunction(Object target, int res) {
        this.kind = res;
        this.target = target;
    }

    /**
     * The token is not stored; this constructor always builds the unlock kind, 2.
     */
    public SleepTimerFunction(IndexMutex indexMutex, IndexMutex.Token token) {
        this.kind = 2;
        this.target = indexMutex;
    }

    @Override
    public final Object invoke(Object obj, Object p2, Object obj3) {
        switch (this.kind) {
            case 0:
                return SleepToolbarHorizontalView.applyState(
                        (SleepToolbarHorizontalView) this.target,
                        ((Boolean) obj).booleanValue(),
                        (String) obj3);
            case 1:
                ((MediaCallback) this.target).invoke((Throwable) obj);
                return UnitObject.INSTANCE;
            default:
                IndexMutex indexMutex = (IndexMutex) this.target;
                // Clears the recorded owner first, so the unlock that follows is called with null
                // as the owner.
                IndexMutex.ownerUpdater.set(indexMutex, null);
                indexMutex.unlock(null);
                return UnitObject.INSTANCE;
        }
    }
}
