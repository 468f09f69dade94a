/*
 * Reads the controller's playbackManager and posts a new MultiTask built from the stored
 * delayMillis, a zero and that manager onto the shared PlayerHandler.handler.
 */
package app.media4;

import media.PlayerHandler;

import playback.MultiTask;
import playback.PlaybackManager;

public final class HandlerPostTask implements Runnable {

    public final int delayMillis;
    public final PlaybackHost controller;

    public HandlerPostTask(PlaybackHost controller, int delayMillis) {
        this.controller = controller;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void run() {
        PlaybackHost controller = this.controller;
        PlaybackManager playbackManager = controller.playbackManager;
        // getClass() is called only for its dereference, so a null playbackManager throws
        // NullPointerException here instead of being handed to MultiTask.
        playbackManager.getClass();
        int i = this.delayMillis;
        MultiTask musicPlayingAnimRunnable = new MultiTask(i, 0, playbackManager);
        PlayerHandler.handler.post(musicPlayingAnimRunnable);
    }

}
