// Stand-in for the ijkplayer Java API (tv.danmaku.ijk.media.player), which no reachable registry
// serves. Only the members the app calls are declared.
package tv.danmaku.ijk.media.player;

import android.content.Context;

import java.io.FileDescriptor;
import java.io.IOException;

/**
 * Only prepared, completion and error callbacks exist here; ijkplayer's interface also declares
 * buffering, seek-complete, video-size, info and timed-text listeners.
 */
public interface IMediaPlayer {
    void setDataSource(String path) throws IOException;

    void setDataSource(FileDescriptor fd) throws IOException;

    void prepareAsync() throws IllegalStateException;

    void start() throws IllegalStateException;

    void stop() throws IllegalStateException;

    void pause() throws IllegalStateException;

    void seekTo(long msec) throws IllegalStateException;

    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();

    void release();

    void reset();

    void setVolume(float left, float right);

    int getAudioSessionId();

    void setAudioSessionId(int sessionId);

    void setAudioStreamType(int streamType);

    void setWakeMode(Context context, int mode);

    void setLooping(boolean looping);

    void setNextMediaPlayer(IMediaPlayer next);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }
}
