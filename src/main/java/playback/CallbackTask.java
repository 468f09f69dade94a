/*
 * Runnable that passes its stored index to the manager's index callback, which is fetched when the
 * task runs rather than when it is created.
 */
package playback;

public final class CallbackTask implements Runnable {
    public final PlaybackManager manager;
    public final int index;

    public CallbackTask(int index, PlaybackManager manager) {
        this.manager = manager;
        this.index = index;
    }

    @Override
    public final void run() {
        this.manager.getIndexCallback().invoke(this.index);
    }
}
