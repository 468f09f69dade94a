/*
 * Lets an InMobi ad activity show on top of the lock screen.
 */
package ads.ui;

import com.inmobi.ads.rendering.InMobiAdActivity;

public final class AdActivityHelper {

    public static void showOverLockScreen(InMobiAdActivity activity) {
        activity.setShowWhenLocked(true);
    }

}
