/*
 * Builds a video PerformancePoint of 1280 by 720 pixels at 60 frames per second.
 */
package app.media;

import android.media.MediaCodecInfo;

public final class CodecPerformance {
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint() {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60);
    }
}
