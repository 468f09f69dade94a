package app.notify;

import android.app.job.JobInfo;
import android.media.AudioManager;
import android.net.NetworkRequest;

/**
 * Utilities for audio volume levels and JobInfo network requirements.
 */
public final class AudioNetworkUtils {

    /** Gets the minimum volume for the music stream. */
    public static int getMinVolume(AudioManager manager) {
        return manager.getStreamMinVolume(3);
    }

    public static void noOp() {}

    /** Sets the required network request on the given JobInfo builder. */
    public static void setRequiredNetwork(JobInfo.Builder builder, NetworkRequest request) {
        builder.setRequiredNetwork(request);
    }
}
