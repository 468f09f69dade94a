// Stand-in for the ijkplayer Java API (see IMediaPlayer.java): its IMediaPlayer over the
// platform android.media.MediaPlayer.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.FileDescriptor;
import java.io.IOException;

public class AndroidMediaPlayer extends AbstractMediaPlayer {
    private final MediaPlayer internalMediaPlayer = new MediaPlayer();

    public AndroidMediaPlayer() {
        internalMediaPlayer.setOnPreparedListener(mp -> notifyOnPrepared());
        internalMediaPlayer.setOnCompletionListener(mp -> notifyOnCompletion());
        internalMediaPlayer.setOnErrorListener((mp, what, extra) -> notifyOnError(what, extra));
    }

    public MediaPlayer getInternalMediaPlayer() {
        return internalMediaPlayer;
    }

    @Override
    public void setDataSource(String path) throws IOException {
        internalMediaPlayer.setDataSource(path);
    }

    @Override
    public void setDataSource(FileDescriptor fd) throws IOException {
        internalMediaPlayer.setDataSource(fd);
    }

    @Override
    public void prepareAsync() {
        internalMediaPlayer.prepareAsync();
    }

    @Override
    public void start() {
        internalMediaPlayer.start();
    }

    @Override
    public void stop() {
        internalMediaPlayer.stop();
    }

    @Override
    public void pause() {
        internalMediaPlayer.pause();
    }

    @Override
    public void seekTo(long msec) {
        internalMediaPlayer.seekTo((int) msec);
    }

    @Override
    public long getCurrentPosition() {
        // An IllegalStateException from the platform player passes through here; ijkplayer catches
        // it and gives 0.
        return internalMediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return internalMediaPlayer.getDuration();
    }

    @Override
    public boolean isPlaying() {
        return internalMediaPlayer.isPlaying();
    }

    @Override
    public void release() {
        // Unlike ijkplayer, whose release also clears the listeners, this keeps them attached.
        internalMediaPlayer.release();
    }

    @Override
    public void reset() {
        // Unlike ijkplayer, whose reset also clears the listeners, this only resets the platform
        // player and keeps them.
        internalMediaPlayer.reset();
    }

    @Override
    public void setVolume(float left, float right) {
        internalMediaPlayer.setVolume(left, right);
    }

    @Override
    public int getAudioSessionId() {
        return internalMediaPlayer.getAudioSessionId();
    }

    @Override
    public void setAudioSessionId(int sessionId) {
        internalMediaPlayer.setAudioSessionId(sessionId);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setAudioStreamType(int streamType) {
        internalMediaPlayer.setAudioStreamType(streamType);
    }

    @Override
    public void setWakeMode(Context context, int mode) {
        internalMediaPlayer.setWakeMode(context, mode);
    }

    @Override
    public void setLooping(boolean looping) {
        internalMediaPlayer.setLooping(looping);
    }

    @Override
    public void setNextMediaPlayer(IMediaPlayer next) {
        internalMediaPlayer.setNextMediaPlayer(
                next instanceof AndroidMediaPlayer ? ((AndroidMediaPlayer) next).internalMediaPlayer : null);
    }
}
