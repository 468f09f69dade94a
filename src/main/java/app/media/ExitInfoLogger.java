/*
 * Turns an ApplicationExitInfo into its string form without keeping the result.
 */
package app.media;

import android.app.ApplicationExitInfo;

public final class ExitInfoLogger {
    public static void logExitInfo(ApplicationExitInfo applicationExitInfo) {
        applicationExitInfo.toString();
    }
}
