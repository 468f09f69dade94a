package tv.danmaku.ijk.media.player;

/**
 * Stand-in for ijkplayer's media player interface (the ijkplayer library is not served here).
 * Minimal copy written by the library part so that PlayerEngine compiles; the playback part
 * owns the fuller one.
 */
public interface IMediaPlayer {
}
