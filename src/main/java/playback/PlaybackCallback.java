/*
 * Abstract player base that holds the callback slots a playback manager uses for queue changes,
 * index changes, seek progress and player errors.
 */
package playback;

import app.core.UnitObject;

import base.BasePlayer;

import java.util.List;

// ── Callback adapters ─────────────────────────────────────────────────────

public abstract class PlaybackCallback<T> extends BasePlayer {
    /**
     * These public fields stay null until something assigns them.
     */
    public Eb.l_2<? super List<? extends T>, UnitObject> onQueueChanged;
    public ActionFunction indexCallback;
    public Eb.p_2<? super Integer, ? super Integer, UnitObject> onSeekProgress;
    public Eb.q_2<? super androidx.appcompat.app.player.core.inner.MediaPlayerWrapper, ? super Throwable, ? super Boolean, Boolean> onPlayerError;
}
