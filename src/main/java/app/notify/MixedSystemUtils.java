package app.notify;

import android.app.NotificationChannel;
import android.app.job.JobInfo;
import android.content.ContentResolver;
import android.database.Cursor;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.TextView;

/**
 * Mixed system utilities for notification channels, media store, jobs, audio focus, TextView autosize.
 */
public final class MixedSystemUtils {

    /** Creates the offline notification channel. */
    public static NotificationChannel createOfflineChannel(int importance) {
        return new NotificationChannel("offline_notification_channel", "AdMob Offline Notifications", importance);
    }

    /** Creates a high importance notification channel with the given name and id. */
    public static NotificationChannel createNamedChannel(CharSequence name, String id) {
        return new NotificationChannel(id, name, 4);
    }

    /** Creates the availability notification channel. */
    public static NotificationChannel createAvailabilityChannel(String name) {
        return new NotificationChannel("com.google.android.gms.availability", name, 4);
    }

    /** Creates a LOW importance notification channel with given id. */
    public static NotificationChannel createLowPriorityChannel(String id, String name) {
        return new NotificationChannel(id, name, 2);
    }

    /** Queries audio media from content resolver with bundle query args. */
    public static Cursor queryAudioMedia(ContentResolver resolver, String[] proj, Bundle extras) {
        return resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, proj, extras, null);
    }

    /** Sets whether the job requires storage to not be low. */
    public static void setStorageNotLowRequired(JobInfo.Builder builder, boolean required) {
        builder.setRequiresStorageNotLow(required);
    }

    /** Abandons the given audio focus request. */
    public static void abandonAudioFocus(AudioManager manager, AudioFocusRequest request) {
        manager.abandonAudioFocusRequest(request);
    }

    /** Sets uniform auto-size text with the given min/max sizes, a step of 1 and pixel units. */
    public static void setAutoSizeUniform(TextView textView, int minSize, int maxSize) {
        textView.setAutoSizeTextTypeUniformWithConfiguration(minSize, maxSize, 1, 0);
    }
}
