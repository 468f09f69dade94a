/*
 * Mutable holder shared with SleepTimerTask: when the task fires, the timer is cancelled,
 * sleepMode is set to -1 and callback's resetPlayer is called.
 */
package player2;

import java.util.Timer;

import playback.PlaybackManager;

public final class SleepTimerState {
    public int sleepMode;
    public long durationMillis;
    public long startedAt;
    public Timer timer;
    public PlaybackManager callback;

    public SleepTimerState() {
    }

    public SleepTimerState(PlaybackManager callback) {
        this.callback = callback;
    }
}
