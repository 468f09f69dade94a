/*
 * Carries one flag to two consumers. invoke reports it to a Player.Listener as the skip silence
 * state, and run passes it to the bound playback service's setStereo.
 */
package app.ui.helpers;

import androidx.media3.common.Player;

import app.functional.RemoteRunnable;

import app.dispatch9.Resolver;

import player2.PlaybackService;
import player2.PlayerServiceClient;

public final class SkipSilenceCallback implements RemoteRunnable, Resolver.ResolverCallback {
    public final boolean enabled;

    public SkipSilenceCallback(boolean bl) {
        enabled = bl;
    }

    @Override
    public void invoke(Object object) {
        ((Player.Listener)object).onSkipSilenceEnabledChanged(enabled);
    }

    @Override
    public void run() {
        boolean bl = enabled;
        PlaybackService playbackService = PlayerServiceClient.service;
        // With no service bound, the flag is dropped. A failure inside the service call is printed
        // and swallowed.
        if (playbackService == null) {
            return;
        }
        try {
            playbackService.setStereo(bl);
            return;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }
}
