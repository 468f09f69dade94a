package app.notify;

import android.app.NotificationChannel;
import android.app.job.JobInfo;

/**
 * Utilities for lockscreen visibility, JobInfo battery requirements.
 */
public final class LockscreenJobUtils {

    /** Sets the notification channel visibility on the lockscreen to public. */
    public static void setLockscreenPublic(NotificationChannel channel) {
        channel.setLockscreenVisibility(1);
    }

    /** Sets whether the job requires the battery to not be low. */
    public static void setBatteryNotLowRequired(JobInfo.Builder builder, boolean required) {
        builder.setRequiresBatteryNotLow(required);
    }
}
