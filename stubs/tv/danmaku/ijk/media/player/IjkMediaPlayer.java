// Stand-in for ijkplayer's IjkMediaPlayer. Its native library is not here, so this one plays
// through the platform player (AndroidMediaPlayer) and ignores the ffmpeg options.
package tv.danmaku.ijk.media.player;

import android.media.PlaybackParams;

public class IjkMediaPlayer extends AndroidMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_SWS = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;

    public void setOption(int category, String name, long value) {
    }

    public void setOption(int category, String name, String value) {
    }

    public void setSpeed(float speed) {
        PlaybackParams params = new PlaybackParams();
        params.setSpeed(speed);
        getInternalMediaPlayer().setPlaybackParams(params);
    }
}
