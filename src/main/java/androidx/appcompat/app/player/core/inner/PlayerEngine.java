/*
 * Declares the playback controls and state queries a player backend must provide, including its
 * IMediaPlayer; looping reports false unless an implementation overrides it.
 */
package androidx.appcompat.app.player.core.inner;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface PlayerEngine {
    long getCurrentPosition();
    String getDataSource();
    IMediaPlayer getMediaPlayer();
    boolean isInitialized();
    boolean isPlaying();
    void reset();
    void seekTo(long positionInMs);
    void setVolume(float volume);
    void start();

    Object getHandle();

    default boolean isLooping() {
        return false;
    }
}
