/*
 * Media helpers: a percentage clamped to 0..100, a minutes:seconds text, and system UI flags for
 * fullscreen chosen by SDK level.
 */
package app.util6;

import android.os.Build;
import android.view.View;

public final class MediaUtils {
    public static final int sdkInt = Build.VERSION.SDK_INT;

    public static int percent(long v, long total) {
        // Divides in double so large values don't overflow; for example 50 of 200 gives 25, while
        // any total of 0 or less gives 0.
        int percent = total > 0 ? (int) (v * 1d / total * 100) : 0;
        percent = Math.max(0, percent);
        return Math.min(percent, 100);
    }

    public static String formatDuration(long milliSeconds) {
        StringBuilder durationBuilder = new StringBuilder();

        // Minutes are the whole total and do not wrap at an hour, so 3 hours gives "180:00";
        // seconds are the rest within the minute.
        long minute = milliSeconds / (1000 * 60);
        long second = ((milliSeconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);

        // Each part is padded to two digits: 65000 ms gives "01:05", 754000 ms gives "12:34", and
        // a negative input falls to the "00" branches and gives "00:00".
        if (minute >= 10) durationBuilder.append(minute);
        else if (minute > 0) durationBuilder.append(0).append(minute);
        else durationBuilder.append("00");
        durationBuilder.append(":");
        if (second >= 10) durationBuilder.append(second);
        else if (second > 0) durationBuilder.append(0).append(second);
        else durationBuilder.append("00");

        return durationBuilder.toString();
    }

    public static void setFullscreen(View view, boolean b) {
        // A null view is ignored; turning fullscreen off clears every flag, whatever the SDK
        // level.
        if (view == null) return;
        if (!b) {
            view.setSystemUiVisibility(0);
        } else if (sdkInt >= 19) {
            view.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            );
        } else if (sdkInt >= 16) {
            // Before SDK 19 no immersive flags are used; the bars are only dimmed, and from SDK 16
            // the status bar is hidden as well.
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
    }
}
