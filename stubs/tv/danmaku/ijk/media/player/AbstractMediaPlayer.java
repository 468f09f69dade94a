// Stand-in for the ijkplayer Java API (see IMediaPlayer.java): keeps the listeners and calls them.
package tv.danmaku.ijk.media.player;

/**
 * Keeps only prepared, completion and error listeners; ijkplayer's class also keeps buffering,
 * seek, video-size, info and timed-text ones.
 */
public abstract class AbstractMediaPlayer implements IMediaPlayer {
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;

    @Override
    public final void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public final void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public final void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void resetListeners() {
        onPreparedListener = null;
        onCompletionListener = null;
        onErrorListener = null;
    }

    protected final void notifyOnPrepared() {
        if (onPreparedListener != null) onPreparedListener.onPrepared(this);
    }

    protected final void notifyOnCompletion() {
        if (onCompletionListener != null) onCompletionListener.onCompletion(this);
    }

    protected final boolean notifyOnError(int what, int extra) {
        return onErrorListener != null && onErrorListener.onError(this, what, extra);
    }
}
